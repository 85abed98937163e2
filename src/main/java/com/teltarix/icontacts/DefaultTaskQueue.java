/*
 * BaseSession created from the default TaskQueueConfig instance and nothing else.
 */
package com.teltarix.icontacts;

public final class DefaultTaskQueue extends BaseSession {
    public DefaultTaskQueue() {
        super(TaskQueueConfig.getDefaultInstance());
    }
}
