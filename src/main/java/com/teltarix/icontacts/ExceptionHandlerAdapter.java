/*
 * Completion node that passes a throwable to the wrapped callback. invoke casts its argument to
 * Throwable and returns the unit value.
 */
package com.teltarix.icontacts;

public final class ExceptionHandlerAdapter extends CompletionNode {
  public final UnaryFunction callback;

  public ExceptionHandlerAdapter(UnaryFunction unaryFunction) {
    this.callback = unaryFunction;
  }

  @Override
  public final void invokeHandler(Throwable th) {
    this.callback.invoke(th);
  }

  @Override
  public final Object invoke(Object obj) {
    invokeHandler((Throwable) obj);
    return UnitValue.INSTANCE;
  }
}
