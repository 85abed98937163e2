/*
 * Base state for a future that counts down remaining inputs and records a set of seen exceptions.
 * Both volatile fields are changed through one shared static helper. That helper uses field
 * updaters when they can be created and a lock-based helper otherwise, in which case the failure
 * is logged at SEVERE.
 */
package com.teltarix.icontacts;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class FutureState extends ExceptionBase {
  public static final Logger logger = Logger.getLogger(FutureState.class.getName());
  public static final StateUpdater atomicHelper;
  public volatile Set seenExceptions = null;
  public volatile int remaining;

  static {
    StateUpdater helper;
    Throwable failure;
    try {
      // Building the updaters can fail while the class loads. Catching both RuntimeException and
      // Error keeps the class usable with the fallback.
      helper = new FieldStateUpdater(AtomicReferenceFieldUpdater.newUpdater(FutureState.class, Set.class, ""),
          AtomicIntegerFieldUpdater.newUpdater(FutureState.class, ""));
      failure = null;
    } catch (RuntimeException | Error e) {
      failure = e;
      helper = new LockedStateUpdater();
    }
    atomicHelper = helper;
    if (failure != null) {
      logger.logp(Level.SEVERE, "com.google.common.util.concurrent.AggregateFutureState", "<clinit>", "SafeAtomicHelper is broken!", failure);
    }
  }

  public FutureState(int i) {
    // The starting count comes from the subclass.
    this.remaining = i;
  }
}
