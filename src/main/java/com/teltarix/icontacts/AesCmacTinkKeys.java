/*
 * Builds the four AES-CMAC registration objects once, at class load: a class pair and a key
 * serializer tied to the parameter and key spec classes, and a parameters parser and a key parser
 * that share one encoded type URL.
 */
package com.teltarix.icontacts;

public abstract class AesCmacTinkKeys {
  public static final ClassPair aesCmacKeyManager;
  public static final ParamsParser aesCmacParameters;
  public static final KeySerializerDef aesCmacPublicKeyManager;
  public static final KeyParserDef aesCmacKeyFormat;

  static {
    ImmutableBytes typeUrl =
        TypeUrlEncoder.encode("type.googleapis.com/google.crypto.tink.AesCmacKey");
    aesCmacKeyManager =
        new ClassPair(AesCmacParameterSpec.class);
    aesCmacParameters =
        new ParamsParser(typeUrl);
    aesCmacPublicKeyManager =
        new KeySerializerDef(AesCmacKeySpec.class);
    aesCmacKeyFormat =
        new KeyParserDef(
            ParseFunctions.AES_CMAC_KEY,
            typeUrl);
  }
}
