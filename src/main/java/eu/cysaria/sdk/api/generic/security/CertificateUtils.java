package eu.cysaria.sdk.api.generic.security;

import eu.cysaria.data.user.Pseudonym;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

public class CertificateUtils {

	private static final String CERTIFICATE_TYPE = "X.509";

	private static final String DIGEST_TYPE = "SHA-1";

	/**
	 * Separator between two hex-encoded certificates. "g" is not a hex digit, so it cannot be
	 * mistaken for encoded bytes as long as HexUtils emits only hex digits.
	 */
	private static final String MAGIC_SPLIT_STRING = "g";

	/**
	 * returns the fingerprint of a DER coded X.509 certificate
	 */
	public static Pseudonym getPseudonym(InputStream certificate) throws CertificateException {
		// Returns null instead of throwing when the factory or the digest is unavailable, or when
		// the stream does not parse as a certificate. Callers must handle null.
		try {
			CertificateFactory factory = CertificateFactory.getInstance(CERTIFICATE_TYPE);
			Certificate cert = factory.generateCertificate(certificate);
			MessageDigest digest = MessageDigest.getInstance(DIGEST_TYPE);
			byte[] fingerprint = digest.digest(cert.getEncoded());
			return new Pseudonym(HexUtils.hexEncode(fingerprint));
		} catch (NoSuchAlgorithmException e) {
			System.err.println(CertificateUtils.class.getName() + ": Your device does not support the " + DIGEST_TYPE
					+ " digest! " + e.getLocalizedMessage());
		} catch (CertificateException e) {
			System.err.println(CertificateUtils.class.getName() + ": Your device does not support the " + CERTIFICATE_TYPE
					+ " certificate type! " + e.getLocalizedMessage());
		}
		return null;
	}

	/**
	 * Reads the stream to its end in 100-byte chunks and hex-encodes every byte. The stream is
	 * left open for the caller to close.
	 */
	public static String convertToString(InputStream certificate) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[100];
		while (true) {
			int readBytes = certificate.read(buffer);
			if (readBytes == -1) {
				break;
			}
			bos.write(buffer, 0, readBytes);
		}
		return HexUtils.hexEncode(bos.toByteArray());
	}

	public static InputStream convertToCertificate(String string) {
		return new ByteArrayInputStream(HexUtils.hexDecode(string));
	}

	/**
	 * @param certificate a string containing encoded certificates
	 * @return an array with two elements holding the decoded certificates; the
	 *         second element is null if the string contains only one
	 *         certificate.
	 *         <p>
	 *         Examples:
	 *         <ul>
	 *         <li>A single certificate is encoded as "deadbeef"</li>
	 *         <li>Two certificates are encoded as "cafebabegfade"</li>
	 *         </ul>
	 *         the encoding scheme can be seen in convertCertificate(byte[][])
	 */
	public static byte[][] convertCertificate(String certificate) {
		// Only the first separator splits the string, and the result always has two slots.
		// Example: "cafebabegfade" has the separator at index 8, so "cafebabe" and "fade" are
		// decoded.
		int splitIndex = certificate.indexOf(MAGIC_SPLIT_STRING);
		byte[][] result = new byte[2][];
		if (splitIndex == -1) {
			result[0] = HexUtils.hexDecode(certificate);
			result[1] = null;
		} else {
			result[0] = HexUtils.hexDecode(certificate.substring(0, splitIndex));
			result[1] = HexUtils.hexDecode(certificate.substring(splitIndex + 1, certificate.length()));
		}
		return result;
	}

	/**
	 * Inverse of convertCertificate(String). Only slots 0 and 1 are read, and the separator is
	 * written only when slot 1 is non-null.
	 */
	public static String convertCertificate(byte[][] certificate) {
		return certificate[1] == null ? HexUtils.hexEncode(certificate[0]) : HexUtils.hexEncode(certificate[0]) + MAGIC_SPLIT_STRING + HexUtils.hexEncode(certificate[1]);
	}

}
