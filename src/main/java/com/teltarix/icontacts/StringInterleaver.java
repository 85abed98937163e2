/*
 * Holds shared static values, two of them built at class load by interleaving string pairs, and
 * wraps a ServiceClient in each instance.
 */
package com.teltarix.icontacts;

public final class StringInterleaver {
    public static final SharedLock sharedLock = new SharedLock();
    public static final String encodedValue = interleave("hts/cahyiseot-agolai.o/1frlglgc/aclg", "");
    public static final String emptyValue = interleave("", "");
    public static final DispatchBuffer dispatchBuffer = new DispatchBuffer(12);

    /** Alternates the characters of both strings; str1 may be at most one character longer than str2. */
    public static String interleave(String str1, String str2) {
        int length = str1.length() - str2.length();
        // A length gap outside 0 to 1 throws: for example ("abc", "xy") gives "axbyc", while
        // ("ab", "xyz") is rejected.
        if (length < 0 || length > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }

        StringBuilder stringBuilder = new StringBuilder(str1.length() + str2.length());
        // Looping over str1 covers every character, because str1 is the same length or one longer;
        // when it is longer, its last character is appended alone.
        for (int i = 0; i < str1.length(); i++) {
            stringBuilder.append(str1.charAt(i));
            if (str2.length() > i) {
                stringBuilder.append(str2.charAt(i));
            }
        }

        return stringBuilder.toString();
    }

    public final ServiceClient client;

    public StringInterleaver(ServiceClient client) {
        this.client = client;
    }
}
