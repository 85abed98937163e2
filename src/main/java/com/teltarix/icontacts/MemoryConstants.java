package com.teltarix.icontacts;

import libcore.io.Memory;

/**
 * Holds the constant 0. Initialising the class also links libcore.io.Memory.
 */
public abstract class MemoryConstants
{
  public static final int DEFAULT_VALUE;

  static
  {
    DEFAULT_VALUE = 0;
    // Resolves libcore.io.Memory when this class is initialised
    Class<Memory> libcoreMemoryClass = Memory.class;
  }
}
