/*
 * Adapts a TaskRunner to Runnable: each run() calls the held task's execute().
 */
package com.teltarix.icontacts;

public final class DelegatingRunnable implements Runnable {
   public final TaskRunner task;

   public DelegatingRunnable(TaskRunner task) {
      this.task = task;
   }

   @Override
   public final void run() {
      task.execute();
   }
}
