/*
 * A BaseTextRequest built from a message, with null, false and 1 passed for the rest.
 */
package com.teltarix.icontacts;

public final class TextRequest extends BaseTextRequest {

  public TextRequest(String textMessage) {
    super(textMessage, null, false, 1);
  }
}
