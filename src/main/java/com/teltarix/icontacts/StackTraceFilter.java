/*
 * Declares one operation that maps an array of stack trace elements to another array.
 */
package com.teltarix.icontacts;

public interface StackTraceFilter {
     StackTraceElement[] filter(StackTraceElement[] stackTraceElementArr);
}
