/*
 * Message with a string name and a list of items; a shared default instance is created and
 * registered when the class loads. Only the default instance and the items list are exposed.
 * dynamicMethod answers the runtime's numbered requests, and its schema objects also refer to
 * ItemType.
 */
package com.teltarix.icontacts;

import java.util.List;

public final class ItemsSnapshot extends GeneratedMessageBase {
  public static final int UNSET_FLAGS = 0;
  private static final ItemsSnapshot DEFAULT_INSTANCE;
  static {
    ItemsSnapshot defaultInstance = new ItemsSnapshot();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageBase.registerDefaultInstance(ItemsSnapshot.class, defaultInstance);
  }

  private String name_ = "";
  /**
   * Starts as the shared empty list, so the default instance returns EmptyProtoList.EMPTY from
   * getItemsList.
   */
  private ProtoList items_ = EmptyProtoList.EMPTY;


  public static ItemsSnapshot getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Returns the same object as getDefaultInstance.
   */
  public static ItemsSnapshot defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  // Answers the runtime's numbered requests: initialized flag, schema info, new instance, builder, default instance.
  @Override
  public final Object dynamicMethod(GeneratedMessageBase message, int method) {
    // Requests are numbered from 1; method 3 returns schema info, and method 2 or values above 6
    // return null.
    switch (method - 1) {
      case 0: {
        return (byte) 1;
      }
      case 2: {
        Object[] objects =
            new Object[] {
              "",
              "",
              ItemType.class,
            };
        String info = "";
        return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 3: {
        return new com.teltarix.icontacts.ItemsSnapshot();
      }
      case 4: {
        // Unlike the other messages' builders, this one is a DescriptorBuilder built with null.
        return new DescriptorBuilder(null);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
    }
    return null;
  }


  public final List getItemsList() {
    return this.items_;
  }
}
