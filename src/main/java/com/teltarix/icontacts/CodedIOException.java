package com.teltarix.icontacts;

import java.io.IOException;

public class CodedIOException extends IOException {
  public final int code;

  public CodedIOException(int code) {
    this.code = code;
  }

  public CodedIOException(int code, String message, Throwable cause) {
    super(message, cause);
    this.code = code;
  }

  public CodedIOException(int code, Throwable cause) {
    super(cause);
    this.code = code;
  }

  public CodedIOException(String message, int code) {
    super(message);
    this.code = code;
  }
}
