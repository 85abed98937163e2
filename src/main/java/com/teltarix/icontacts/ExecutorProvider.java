/*
 * Supplies a TaskExecutor to callers through one method.
 */
package com.teltarix.icontacts;

public interface ExecutorProvider {
    TaskExecutor provideExecutor();
}
