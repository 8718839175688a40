package br.com.daldadex.security.middlewarechannel;

import br.com.daldadex.security.commons.Crypto;
import br.com.daldadex.security.commons.binary.ByteUtils;
import br.com.daldadex.security.commons.exception.BadCryptoDataException;

import java.math.BigInteger;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Objects;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import sc.DigraphState;
import sc.TableState;

/**
 * Hostname verifier that pins certificates by serial number and SHA-1 hash.
 */
public final class SC implements HostnameVerifier {

    private final SSLSocketFactory factory;

    /**
     * @return the SSLSocketFactory for HTTPS connections.
     */
    public final SSLSocketFactory getSslSocketFactory() {
        int state = SC.branchState;
        final int next = state + 15;
        branchSeed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        state += 67;
        branchSeed = state % 128;
        return this.factory;
    }

    /**
     * Constructor.
     */
    private SC() {
        // Sets the hostname verifier to be used.
        HttpsURLConnection.setDefaultHostnameVerifier(this);

        // Create SSL Context for HTTP connections. The trust manager checks the server's
        // chain against the platform's trusted certificates; the pinning checks are done in verify.
        factory = createSslContext(new X509TrustManager() {
            @Override
            public final X509Certificate[] getAcceptedIssuers() {
                return acceptedIssuers(SC.this);
            }

            @Override
            public final void checkClientTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
            }

            @Override
            public final void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
                try {
                    final TrustManagerFactory platform = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    platform.init((KeyStore) null);
                    ((X509TrustManager) platform.getTrustManagers()[0]).checkServerTrusted(chain, authType);
                } catch (final NoSuchAlgorithmException | KeyStoreException e) {
                    throw new CertificateException(e);
                }
            }
        }).getSocketFactory();
        branchState = (branchSeed + 81) % 128;
    }

    /**
     * @param verifier
     *            Instance whose accepted issuers are requested.
     * @return the accepted issuers of {@code verifier}.
     */
    static X509Certificate[] acceptedIssuers(final SC verifier) {
        final int next = branchSeed + 1;
        branchState = next % 128;
        if (next % 2 != 0) {
            verifier.getAcceptedIssuers();
            throw null;
        }
        final X509Certificate[] certificates = verifier.getAcceptedIssuers();
        final int after = branchSeed + 17;
        branchState = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return certificates;
    }

    /**
     * @return the accepted issuers reported by the trust manager.
     */
    private X509Certificate[] getAcceptedIssuers() {
        int state = SC.branchState;
        final int next = state + 87;
        branchSeed = next % 128;
        X509Certificate[] certificates;
        if (next % 2 == 0) {
            final int probe = 64 / (this.issuersMode >>> 22835);
            certificates = new X509Certificate[1];
            if (28 == probe) {
                certificates = null;
            }
        } else {
            certificates = new X509Certificate[0];
            if (89 == 100 - this.issuersMode * 189) {
                certificates = null;
            }
        }
        state += 101;
        branchSeed = state % 128;
        return certificates;
    }

    /**
     * @param trustManager Trusting manager to be used.
     * @return SSLContext used for HTTPS.
     */
    private static SSLContext createSslContext(final TrustManager trustManager) {
        branchState = (branchSeed + 11) % 128;
        SSLContext context = null;

        try {
            context = SSLContext.getInstance(decodeDigraphString(3, "", (byte) 61).intern());
        } catch (final NoSuchAlgorithmException e) { // NOPMD
            decodeDigraphString(1, "", (byte) 41).intern();
        }

        if (context == null) {
            final int next = branchState + 115;
            branchSeed = next % 128;
            final int parity = next % 2;
            try {
                context = SSLContext.getInstance((parity == 0 ? decodeDigraphString(3, "", (byte) 82)
                        : decodeDigraphString(3, "", (byte) 75)).intern());
            } catch (final NoSuchAlgorithmException e) { // NOPMD
                decodeDigraphString(1, "", (byte) 41).intern();
            }
        }

        if (context == null) {
            throw new BadCryptoDataException(decodeTableString("").intern());
        }

        try {
            context.init(null, new TrustManager[] {trustManager}, new SecureRandom());
        } catch (final Exception e) { // NOPMD
            decodeDigraphString(1, "", (byte) 41).intern();

            try {
                context.init(null, new TrustManager[] {trustManager}, null);
            } catch (final KeyManagementException e1) { // NOPMD
                decodeDigraphString(1, "", (byte) 41).intern();
                throw new BadCryptoDataException(decodeTableString("").intern());
            }
        }

        final int after = branchState + 27;
        branchSeed = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return context;
    }

    /**
     * Implements the interface anonymously. Checks the pinned certificate and the
     * subject of the host certificate.
     * 
     * @param hostname
     *            Hostname (i.e. IP) of the host being tested.
     * @param session
     *            SSL session to test also certificate to.
     * @return TRUE if the certificate checks pass, FALSE otherwise.
     */
    @Override
    public final boolean verify(final String hostname, final SSLSession session) {
        decodeDigraphString(3, "", (byte) 29).intern();
        decodeTableString("").intern();

        try {
            final Certificate[] chain = session.getPeerCertificates();
            if (matchCertificate((X509Certificate) chain[2]) != 0) {
                throw new SSLException(decodeDigraphString(19, "", (byte) 45).intern());
            }
            verify(hostname, (X509Certificate) chain[subjectCertificateIndex]);
        } catch (SSLException | ArrayIndexOutOfBoundsException e) { // NOPMD
            decodeDigraphString(1, "", (byte) 41).intern();
            return false;
        }

        branchSeed = (branchState + 47) % 128;
        return true;
    }

    /**
     * @param certificate
     *            Certificate to test.
     * @return 0 if both the serial number and the hash of the certificate are
     *         pinned, 1 if either is not, 2 if the hash could not be computed.
     */
    private static int matchCertificate(final X509Certificate certificate) {
        final BigInteger serial = certificate.getSerialNumber();
        final String format = decodeTableString("").intern();
        final String serialNumber = String.format(format, serial.toString(16)).replace(decodeDigraphString(1, "", (byte) 60).intern(),
                decodeTableString("").intern());

        decodeDigraphString(3, "", (byte) 29).intern();
        decodeTableString("").intern();
        Objects.toString(certificate.getNotAfter());
        decodeDigraphString(3, "", (byte) 29).intern();
        decodeDigraphString(12, "", (byte) 17).intern();

        int testResult = 1;

        for (int count = 0; count < PINNED_CERTIFICATES.length && testResult != 0; count++) {
            if (PINNED_CERTIFICATES[count][serialColumn].toLowerCase().equals(serialNumber.toLowerCase())) {
                branchState = (branchSeed + 67) % 128;
                testResult = 0;
            } else {
                testResult = 1;
            }
            decodeDigraphString(3, "", (byte) 29).intern();
            decodeTableString("").intern();
            decodeDigraphString(2, "", (byte) 29).intern();
            decodeDigraphString(3, "", (byte) 56).intern();
            branchSeed = (branchState + 27) % 128;
        }

        if (testResult == 1) {
            return testResult;
        }

        int hashResult;
        try {
            final String hash = ByteUtils.bytes2hexStr(Crypto.sha1(certificate.getEncoded()));
            decodeDigraphString(3, "", (byte) 29).intern();
            decodeDigraphString(13, "", (byte) 61).intern();

            hashResult = 1;
            for (int count = 0; count < PINNED_CERTIFICATES.length; count++) {
                final int next = branchState + 103;
                branchSeed = next % 128;
                if (next % 2 == 0) {
                    throw new ArithmeticException();
                }
                if (hashResult == 0) {
                    break;
                }
                hashResult = !PINNED_CERTIFICATES[count][hashColumn].toLowerCase().equals(hash.toLowerCase()) ? 1 : 0;
                decodeDigraphString(3, "", (byte) 29).intern();
                decodeDigraphString(8, "", (byte) 7).intern();
                decodeDigraphString(2, "", (byte) 29).intern();
                decodeDigraphString(3, "", (byte) 56).intern();
                branchSeed = (branchState + 69) % 128;
            }

        } catch (final Exception e) { // NOPMD
            decodeDigraphString(1, "", (byte) 41).intern();
            return 2;
        }

        final int after = branchState + 81;
        branchSeed = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return hashResult;
    }

    /**
     * Checks that the subject of {@code cert} contains both names of a pinned
     * entry. The {@code hostname} is not used.
     * 
     * @param hostname
     *            Name of the host.
     * @param cert
     *            Certificate to test against.
     * @throws SSLException
     *             If no pinned entry matches the subject.
     */
    public final void verify(final String hostname, final X509Certificate cert) throws SSLException {
        decodeDigraphString(3, "", (byte) 29).intern();
        decodeTableString("").intern();
        final String certInfo = cert.getSubjectX500Principal().getName().toLowerCase();
        branchState = (branchSeed + 125) % 128;

        for (int count = 0; count < PINNED_CERTIFICATES.length; count++) {
            final boolean matchFirstName = certInfo.contains(PINNED_CERTIFICATES[count][firstNameColumn]);
            final boolean matchSecondName = certInfo.contains(PINNED_CERTIFICATES[count][secondNameColumn]);

            if (matchFirstName) {
                branchSeed = (branchState + 19) % 128;
                if (matchSecondName) {
                    return;
                }
            }
        }

        throw new SSLException(decodeTableString("").intern());
    }

    /**
     * Singleton implementation based on "on demand holder idiom"
     * 
     * @return the shared instance.
     */
    public static SC getInstance() {
        branchState = (branchSeed + 23) % 128;
        final SC instance = InstanceHolder.INSTANCE;
        final int next = branchSeed + 17;
        branchState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return instance;
    }

    /**
     * Holds the lazily created singleton.
     */
    static final class InstanceHolder {
        private static final SC INSTANCE = new SC();
    }

    /**
     * Decodes an obfuscated string through the reversed lookup table.
     */
    private static String decodeTableString(final String encoded) {
        try {
            final byte[] bytes = encoded.getBytes("");
            String result;
            synchronized (TableState.lock) {
                if (!tableReady) {
                    if (tableStrict) {
                        throw new NullPointerException();
                    }
                    throw new NullPointerException();
                }
                final char[] chars = new char[TableState.length = bytes.length];
                TableState.index = 0;
                while (TableState.index < TableState.length) {
                    chars[TableState.index] = (char) (decodeTable[bytes[TableState.length - 1 - TableState.index] + 127] - tableOffset);
                    TableState.index++;
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decodes an obfuscated string with a digraph substitution table and a final
     * XOR mask.
     */
    private static String decodeDigraphString(final int length, final String encoded, final byte key) {
        final char[] source = encoded.toCharArray();
        String result;
        synchronized (DigraphState.lock) {
            final char[] table = SC.digraphTable;
            final char width = digraphWidth;
            final char[] decoded = new char[length];
            int pairedLength;
            // an odd trailing character is only shifted by the key
            if (length % 2 != 0) {
                pairedLength = length - 1;
                decoded[pairedLength] = (char) (source[pairedLength] - key);
            } else {
                pairedLength = length;
            }
            int position = 0;
            if (pairedLength > 1) {
                DigraphState.index = 0;
                while (DigraphState.index < pairedLength) {
                    DigraphState.first = source[DigraphState.index];
                    DigraphState.second = source[DigraphState.index + 1];
                    if (DigraphState.first == DigraphState.second) {
                        decoded[DigraphState.index] = (char) (DigraphState.first - key);
                        decoded[DigraphState.index + 1] = (char) (DigraphState.second - key);
                    } else {
                        DigraphState.firstRow = DigraphState.first / width;
                        DigraphState.firstColumn = DigraphState.first % width;
                        DigraphState.secondRow = DigraphState.second / width;
                        DigraphState.secondColumn = DigraphState.second % width;
                        if (DigraphState.firstColumn == DigraphState.secondColumn) {
                            // same column: both rows step back by one
                            DigraphState.firstRow = (DigraphState.firstRow + width - 1) % width;
                            DigraphState.secondRow = (DigraphState.secondRow + width - 1) % width;
                            decoded[DigraphState.index] = table[DigraphState.firstRow * width + DigraphState.firstColumn];
                            decoded[DigraphState.index + 1] = table[DigraphState.secondRow * width + DigraphState.secondColumn];
                        } else if (DigraphState.firstRow == DigraphState.secondRow) {
                            // same row: both columns step back by one
                            DigraphState.firstColumn = (DigraphState.firstColumn + width - 1) % width;
                            DigraphState.secondColumn = (DigraphState.secondColumn + width - 1) % width;
                            decoded[DigraphState.index] = table[DigraphState.firstRow * width + DigraphState.firstColumn];
                            decoded[DigraphState.index + 1] = table[DigraphState.secondRow * width + DigraphState.secondColumn];
                        } else {
                            // rectangle: columns are swapped
                            decoded[DigraphState.index] = table[DigraphState.firstRow * width + DigraphState.secondColumn];
                            decoded[DigraphState.index + 1] = table[DigraphState.secondRow * width + DigraphState.firstColumn];
                        }
                    }
                    DigraphState.index += 2;
                }
            }
            for (; position < length; position++) {
                decoded[position] ^= 0x359a;
            }
            result = new String(decoded);
        }
        return result;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Control-flow state shared by the methods above.
    private static int branchSeed = 1;
    private static boolean tableStrict = true;
    private static int tableOffset = 288;
    private static char[] decodeTable = {};

    private static boolean tableReady = true;
    private static char[] digraphTable = {};
    private static char digraphWidth = '\u0007';

    // Column indexes into the pinned certificate rows.
    private static byte secondNameColumn = Byte.parseByte(decodeTableString("").intern());
    private static byte firstNameColumn = Byte.parseByte(decodeTableString("").intern());
    private static byte serialColumn = Byte.parseByte(decodeDigraphString(1, "", (byte) 93).intern());
    private static byte hashColumn = Byte.parseByte(decodeTableString("").intern());

    private static String sharedNamePart = decodeDigraphString(20, "", (byte) 102).intern();
    private static String lastSharedNamePart = decodeTableString("").intern();
    private static String firstPinNamePart = decodeDigraphString(11, "", (byte) 26).intern();
    private static String thirdPinNamePart = decodeDigraphString(15, "", (byte) 115).intern();
    private static String fourthPinNamePart = decodeTableString("").intern();
    private static String fifthPinNamePart = decodeDigraphString(15, "", (byte) 36).intern();
    private static String sixthPinNamePart = decodeTableString("").intern();
    private static String lastPinNamePart = decodeTableString("").intern();

    private static final String[][] PINNED_CERTIFICATES = {
            {sharedNamePart, firstPinNamePart, decodeDigraphString(32, "", (byte) 97).intern(),
             decodeDigraphString(40, "", (byte) 48).intern()},
            {sharedNamePart, firstPinNamePart, decodeDigraphString(32, "", (byte) 2).intern(),
             decodeTableString("").intern()},
            {sharedNamePart, thirdPinNamePart, decodeDigraphString(32, "", (byte) 17).intern(),
             decodeTableString("").intern()},
            {sharedNamePart, fourthPinNamePart, decodeDigraphString(32, "", (byte) 40).intern(),
             decodeDigraphString(40, "", (byte) 111).intern()},
            {sharedNamePart, fifthPinNamePart, decodeTableString("").intern(),
             decodeTableString("").intern()},
            {sharedNamePart, sixthPinNamePart, decodeTableString("").intern(),
             decodeTableString("").intern()},
            {sharedNamePart, sixthPinNamePart, decodeTableString("").intern(),
             decodeTableString("").intern()},
            {lastSharedNamePart, lastPinNamePart, decodeTableString("").intern(),
             decodeTableString("").intern()}

    };
    private static int branchState = (SC.branchSeed + 33) % 128;
    private int subjectCertificateIndex;
    private int issuersMode;

    {
        this.subjectCertificateIndex = Integer.parseInt(decodeTableString("").intern());
        this.issuersMode = 1;
    }

}
