/*
 * Runs one of two kinds of work and reports the outcome to a completer. Type 0 calls a TaskSource,
 * and any other type calls a FirebaseMessaging method. A returned value goes to setResult, and an
 * Exception thrown inside the try goes to setException.
 */
package com.teltarix.icontacts;

import com.google.firebase.messaging.FirebaseMessaging;

public final class TaskRunnable2 implements Runnable {
    public final int taskType;
    public final ResultCallback6 completer;
    public final Object target;

    public TaskRunnable2(Object target, ResultCallback6 completer, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.completer = completer;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        ResultCallback6 completer = this.completer;
        Object target = this.target;
        switch (taskType) {
            case 0:
                TaskSource taskSource = (TaskSource) target;
                // getClass runs outside the try, so a null target throws NullPointerException here
                // and the completer is never told.
                taskSource.getClass();
                try {
                    completer.setResult(taskSource.call());
                    return;
                } catch (Exception e) {
                    completer.setException(e);
                    return;
                }
            default:
                // Any taskType other than 0 treats the target as FirebaseMessaging; a target of
                // another type throws ClassCastException before the try.
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                FirebaseLogger firebaseLogger = FirebaseMessaging.k;
                firebaseMessaging.getClass();
                try {
                    completer.setResult(firebaseMessaging.a());
                    return;
                } catch (Exception e2) {
                    completer.setException(e2);
                    return;
                }
        }
    }
}
