package br.com.daldadex.security.commons.exception;

/**
 * Thrown when a cryptographic setup cannot be completed.
 */
public class BadCryptoDataException extends RuntimeException {

    /**
     * @param message
     *            Detail message.
     */
    public BadCryptoDataException(final String message) {
        super(message);
    }
}
