/*
 * Names the SHA-1 and SHA-2 digest variants as shared constants, each holding its algorithm name
 * string, which toString returns unchanged.
 */
package com.zenritec.app.ui;

public final class DigestAlgorithm {
    public static final DigestAlgorithm SHA1 = new DigestAlgorithm("SHA1");
    public static final DigestAlgorithm SHA224 = new DigestAlgorithm("SHA224");
    public static final DigestAlgorithm SHA256 = new DigestAlgorithm("SHA256");
    public static final DigestAlgorithm SHA384 = new DigestAlgorithm("SHA384");
    public static final DigestAlgorithm SHA512 = new DigestAlgorithm("SHA512");
    public final String algorithmName;

    /**
     * The constructor is public, so names other than these five can also be created.
     */
    public DigestAlgorithm(final String algorithmName) {
        this.algorithmName = algorithmName;
    }

    @Override
    public final String toString() {
        return this.algorithmName;
    }
}
