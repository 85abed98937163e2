/*
 * Contract for an object holding a replaceable ResultValue and a timestamp.
 */
package com.teltarix.icontacts;

public interface  ResultHolder {
    ResultValue getResult();

    long getTimestamp();

    void setResult(ResultValue resultValue);
}
