/*
 * Named value type for SHA digest algorithms. Five shared constants run from SHA1 to SHA512, and
 * toString returns the bare name.
 */
package com.teltarix.icontacts;

public final class DigestAlgorithm {

    public static final DigestAlgorithm SHA1 = new DigestAlgorithm("SHA1");

    public static final DigestAlgorithm SHA224 = new DigestAlgorithm("SHA224");

    public static final DigestAlgorithm SHA256 = new DigestAlgorithm("SHA256");

    public static final DigestAlgorithm SHA384 = new DigestAlgorithm("SHA384");

    public static final DigestAlgorithm SHA512 = new DigestAlgorithm("SHA512");

    public final String algorithmName;

    /**
     * The constructor is public, so other names can be made. equals is not overridden, so two
     * instances with the same name are still unequal.
     */
    public DigestAlgorithm(String algorithmName) {
        this.algorithmName = algorithmName;
    }

    @Override
    public final String toString() {
        return algorithmName;
    }
}
