/*
 * An IOException that carries an integer code. Every constructor sets the code, alongside the
 * usual message and cause variants.
 */
package com.teltarix.icontacts;

import java.io.IOException;

public class CodedIOException extends IOException {
  public final int code;

  public CodedIOException(int i) {
    this.code = i;
  }

  public CodedIOException(int i, String str, Throwable th) {
    super(str, th);
    this.code = i;
  }

  public CodedIOException(int i, Throwable th) {
    super(th);
    this.code = i;
  }

  public CodedIOException(String str, int i) {
    super(str);
    this.code = i;
  }
}
