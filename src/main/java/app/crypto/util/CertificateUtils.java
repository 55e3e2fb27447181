/*
 * Decodes encoded certificate bytes with the JDK's X.509 CertificateFactory; every failure comes
 * back to the caller as null rather than an exception, so callers must null-check the result.
 */
package app.crypto.util;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class CertificateUtils {
    // Returns null for empty input or data that is not an X.509 certificate.
    public static X509Certificate parseX509Certificate(byte[] encoded) {
        if (encoded == null || encoded.length == 0) {
            return null;
        }
        try {
            // A new factory is obtained on every call; nothing is cached between calls.
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            Certificate certificate = certificateFactory.generateCertificate(new ByteArrayInputStream(encoded));
            if (certificate instanceof X509Certificate) {
                return (X509Certificate) certificate;
            }
            // A non-X.509 result is turned into a CertificateException so the catch below maps it
            // to null, the same as any parse error.
            StringBuilder sb = new StringBuilder();
            sb.append("Not a X.509 certificate: ");
            sb.append(certificate.getType());
            throw new CertificateException(sb.toString());
        } catch (CertificateException e) {
            return null;
        }
    }
}
