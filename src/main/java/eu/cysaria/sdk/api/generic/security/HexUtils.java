/*
 * Turns each byte into two lower case hex digits and reads such digit pairs back into bytes.
 */
package eu.cysaria.sdk.api.generic.security;

/**
 * Converts bytes to lower case hex strings and back.
 */
public class HexUtils {

	private static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();

	public static String hexEncode(byte[] bytes) {
		char[] result = new char[bytes.length * 2];
		for (int i = 0; i < bytes.length; i++) {
			// The mask drops the sign bits the shift keeps, so byte -1 gives the digits f and f.
			result[2 * i] = HEX_CHARS[(bytes[i] >> 4) & 0xf];
			result[2 * i + 1] = HEX_CHARS[bytes[i] & 0xf];
		}
		return new String(result);
	}

	public static byte[] hexDecode(String hex) {
		byte[] result = new byte[hex.length() / 2];
		for (int i = 0; i < result.length; i++) {
			// An odd final character is ignored, since the result holds hex.length() / 2 bytes.
			result[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return result;
	}
}
