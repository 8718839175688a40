package br.com.daldadex.security.commons.binary;

/**
 * Byte conversions.
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    /**
     * @param bytes
     *            Bytes to convert.
     * @return the lowercase hex string of {@code bytes}, two digits a byte.
     */
    public static String bytes2hexStr(final byte[] bytes) {
        final StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (final byte b : bytes) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}
