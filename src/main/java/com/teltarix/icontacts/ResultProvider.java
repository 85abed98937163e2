/*
 * Interface for any object that can hand back a TaskResult.
 */
package com.teltarix.icontacts;

public interface ResultProvider {
    TaskResult getResult();
}
