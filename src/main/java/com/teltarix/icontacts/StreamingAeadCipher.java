/*
 * Provides authenticated encryption by pairing the cipher behind cipherKey with a MAC. encrypt
 * outputs a random IV, the encrypted data and a tag, and decrypt checks the tag before it decrypts
 * anything. The tag covers the associated data, the IV and ciphertext, and the associated data's
 * bit length as an 8-byte big-endian number, so moving bytes between associated data and
 * ciphertext changes the tag. cipherKey must be an AesCtrCipher, or both methods throw
 * ClassCastException.
 */
package com.teltarix.icontacts;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class StreamingAeadCipher implements AeadPrimitive {
    public final int tagLength;

    public final AesCtrKeyHandle cipherKey;

    public final MacPrimitive macPrimitive;

    @Override
    public final byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        AesCtrCipher cipher = (AesCtrCipher) cipherKey;
        int plaintextLength = plaintext.length;
        int ivSize = cipher.ivSize;
        // Keeps ivSize plus the plaintext length within an int array length. Example: with a
        // 16-byte IV, the limit is Integer.MAX_VALUE - 16.
        int maxLength = Integer.MAX_VALUE - ivSize;
        if (plaintextLength > maxLength)
            throw new GeneralSecurityException(StringHelper.concat("plaintext length can not exceed ", maxLength));
        // Output layout: iv || encrypted data
        byte[] ciphertext = new byte[ivSize + plaintextLength];
        byte[] iv = RandomNonceGenerator.randomBytes(ivSize);
        System.arraycopy(iv, 0, ciphertext, 0, ivSize);
        cipher.crypt(plaintext, 0, plaintextLength, ciphertext, cipher.ivSize, iv, true);
        // Null associated data counts as 0 bits. Example: 5 bytes of associated data give 40.
        long aadLengthInBits = (associatedData == null ? 0 : associatedData.length) * 8L;
        byte[] aad = ByteArrayUtils.concat(associatedData, ciphertext, Arrays.copyOf(ByteBuffer.allocate(8).putLong(aadLengthInBits).array(), 8));
        return ByteArrayUtils.concat(ciphertext, macPrimitive.computeMac(aad));
    }

    @Override
    public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        int length = ciphertext.length;
        // Input shorter than the tag is rejected before any copying takes place.
        if (length < tagLength)
            throw new GeneralSecurityException("ciphertext too short");
        // Input layout: iv || encrypted data || tag
        int tagStart = length - tagLength;
        byte[] payload = Arrays.copyOfRange(ciphertext, 0, tagStart);
        byte[] tag = Arrays.copyOfRange(ciphertext, tagStart, length);
        // Replacing null with an empty array makes the length suffix 0, matching what encrypt used
        // for null.
        if (associatedData == null)
            associatedData = new byte[0];
        byte[] aad = ByteArrayUtils.concat(associatedData, payload, Arrays.copyOf(ByteBuffer.allocate(8).putLong(associatedData.length * 8L).array(), 8));
        // Verification comes before decryption, so the data is decrypted only if verifyMac returns
        // normally.
        macPrimitive.verifyMac(tag, aad);
        AesCtrCipher cipher = (AesCtrCipher) cipherKey;
        int payloadLength = payload.length;
        int ivSize = cipher.ivSize;
        // Once the tag is removed, the remaining bytes must still hold a whole IV. Example: a
        // 16-byte IV with a 10-byte payload is rejected.
        if (payloadLength < ivSize)
            throw new GeneralSecurityException("ciphertext too short");
        byte[] iv = new byte[ivSize];
        System.arraycopy(payload, 0, iv, 0, ivSize);
        int dataOffset = cipher.ivSize;
        // Example: a 16-byte IV and a 50-byte payload give 34 bytes of plaintext.
        int dataLength = payloadLength - dataOffset;
        byte[] decrypted = new byte[dataLength];
        cipher.crypt(payload, dataOffset, dataLength, decrypted, 0, iv, false);
        return decrypted;
    }

    public StreamingAeadCipher(AesCtrKeyHandle cipherKey, MacPrimitive macPrimitive, int tagLength) {
        this.cipherKey = cipherKey;
        this.macPrimitive = macPrimitive;
        this.tagLength = tagLength;
    }
}
