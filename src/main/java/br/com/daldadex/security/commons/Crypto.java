package br.com.daldadex.security.commons;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Message digests.
 */
public final class Crypto {

    private Crypto() {
    }

    /**
     * @param data
     *            Bytes to digest.
     * @return the SHA-1 digest of {@code data}.
     * @throws NoSuchAlgorithmException
     *             If SHA-1 is not available.
     */
    public static byte[] sha1(final byte[] data) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("SHA-1").digest(data);
    }
}
