package com.bravirex.android.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

/**
 *  Class has static helpful methods
 *
 */
public class InnoHelper {

	
	public static final Random random = new Random();
	/**
	 * Holds 36 characters: the digits, then lowercase letters.
	 */
	public static final char[] alphanumericChars = "1234567890abcdefghijklmnopqrstuvwxyz".toCharArray();
	public static final String LINE_SEPARATOR = System.getProperty("line.separator");

	/**
	 * Returns GMT build in milliseconds.
	 * @return long
	 */
	public static long getSyncedCurrentTime(){
	    return System.currentTimeMillis();
	}

    public static void sync(long serverTime) {
        System.currentTimeMillis();
    }

    public static String getRandomID(int len){
        String str = "";
        for (int i = 0; i < len; i++) {
        	str += alphanumericChars[random.nextInt(alphanumericChars.length)];
        }
        return str;
    }

	/**
	 * Returns 32 lowercase hex characters, or "" when MD5 is unavailable. The bytes come from the
	 * platform default charset.
	 */
	public static String md5(String s) {
	    try {
	        // Create MD5 Hash
	        MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
	        digest.update(s.getBytes());
	        byte messageDigest[] = digest.digest();

	        // Create Hex String
	        StringBuilder hexString = new StringBuilder();
	        for (byte aMessageDigest : messageDigest) {
	            // Masking with 0xFF maps negative bytes to 0..255. A single digit is padded, so
	            // byte 0x0a becomes "0a".
	            String h = Integer.toHexString(0xFF & aMessageDigest);
	            while (h.length() < 2)
	                h = "0" + h;
	            hexString.append(h);
	        }
	        return hexString.toString();

	    } catch (NoSuchAlgorithmException e) {
	        InnoLog.e("Fail get msd5 ", e);
	    }
	    return "";
	}

    // THE BASE64 CHARACTER SET
    public static final char[] BASE64_CHARS;
    public static final byte[] base64DecodeTable;

    // STATIC INITIALIZER
    static {
        int idx = 0;
        BASE64_CHARS = new char[64];
        // The order is A-Z, a-z, 0-9, '+', '/'. The array index is the 6-bit value each character
        // encodes.
        for (char c = 65; c <= 90; c = (char) (c + 1)) {
            BASE64_CHARS[idx++] = c;
        }
        for (char c = 97; c <= 122; c = (char) (c + 1)) {
            BASE64_CHARS[idx++] = c;
        }
        for (char c = 48; c <= 57; c = (char) (c + 1)) {
            BASE64_CHARS[idx++] = c;
        }
        BASE64_CHARS[idx++] = '+';
        BASE64_CHARS[idx++] = '/';


        // The table covers ASCII only, and -1 marks characters outside the alphabet. decodeBase64
        // rejects chars above 127 before indexing.
        base64DecodeTable = new byte[128];
        for (int i = 0; i < base64DecodeTable.length; i++) {
            base64DecodeTable[i] = -1;
        }
        for (int i = 0; i < BASE64_CHARS.length; i++) {
        	base64DecodeTable[BASE64_CHARS[i]] = (byte) i;
        }
    }

    /**
     * Interal encoding routine.
     *
     * @param data The byte array to encode
     * @param off  The offset into the byte array
     * @param len  The length to encode
     * @return A character buffer
     */
    public static char[] encodeBase64(final byte[] data, final int off, final int len) {
        // char_count is the number of real output characters, and the rest of cs is filled with
        // '='. Example: len 4 gives char_count 6 in an 8-char buffer, so two '='. len 5 gives 7,
        // so one '='.
        final int char_count = (4 * len + 2) / 3;
        final char[] cs = new char[((len + 2) / 3) * 4];
        // off applies to the input only. Output always starts at index 0.
        int index = off, i_out = 0;
        final int end = off + len;
        while (index < end) {
            final int i = data[index++] & 0xff;
            // Missing trailing bytes count as 0 so the last group's bits are complete. Those
            // positions become '='.
            final int ii = index < end ? data[index++] & 0xff : 0;
            final int iii = index < end ? data[index++] & 0xff : 0;
            final int o1 = i >>> 2;
            final int o2 = ((i & 0x3) << 4) | (ii >>> 4);
            final int o3 = ((ii & 0xf) << 2) | (iii >>> 6);
            final int o4 = iii & 0x3f;
            cs[i_out++] = BASE64_CHARS[o1];
            cs[i_out++] = BASE64_CHARS[o2];
            cs[i_out] = i_out < char_count ? BASE64_CHARS[o3] : '=';
            i_out++;
            cs[i_out] = i_out < char_count ? BASE64_CHARS[o4] : '=';
            i_out++;
        }
        return cs;
    }

    /**
     * Convert a byte buffer into an encoded Base64 string.
     *
     * @param encodeMe The bytes to encode
     * @return Base64 string representation of the udata parameter
     */
    public static char[] encode(final byte[] encodeMe, final int len) {
        return encodeBase64(encodeMe, 0, len);
    }
    
    /**
     * Insert line separators into the output string.
     *
     * @param bytes The byte buffer
     * @return The line buffer
     */
    public static String encodeLines(byte[] bytes) {
    	int iLen = bytes.length;
    	String sep = LINE_SEPARATOR;
        // 57 bytes encode to exactly 76 characters per line. Every line, including the last, ends
        // with the separator. Empty input gives "".
        int lineLen = 57;
        int c = ( iLen + lineLen - 1 ) / lineLen; // number of line terminators
        int s = ( iLen + 2 ) / 3 * 4; // base64 characters
        StringBuilder buf = new StringBuilder( s + c * sep.length() );
        int i, index;
        // Encode the input in chunks of lineLen bytes, one line per chunk
        for( index = 0; index < iLen; index += i ){
            i = Math.min( iLen - index, lineLen );
            buf.append( encodeBase64( bytes, 0 + index, i ));
            buf.append( sep );
        }
        return buf.toString();

    }

    /**
     * Convert a string to Base64 encoding.
     * 
     * @param udata The string to convert
     * @return The string converted to base 64
     */
    public static String encodeStringBase64(final String udata) {
        // The string is encoded using the platform default charset.
        byte[] data = udata.getBytes();
        return new String(encodeBase64(data, 0, data.length));
    }
    
    /**
     * Decode a set of Base64 character data.
     *
     * @param data   The character buffer
     * @param size   How many characters to read use
     * @param offset Offset into the buffer
     * @return The Byte buffer
     */
    public static byte[] decodeBase64(final char[] data, final int offset, int size) {
        // size is checked before padding is stripped, so it must count the '=' too.
        if (size % 4 != 0) {
            throw new IllegalArgumentException(
                    "Length of Base64 encoded input string is not a multiple of 4.");
        }
        // Trailing '=' are dropped before the byte count is computed. Example: "QQ==" gives size
        // 2, so len (2*3)/4 = 1 byte.
        while (size > 0 && data[offset + size - 1] == '=') {
            size--;
        }
        final int len = (size * 3) / 4;
        final byte[] out = new byte[len];
        int shift = 0;
        int index = offset;
        final int end = offset + size;
        while (index < end) {
            final char c = data[index++];
            final char c2 = data[index++];
            // Absent characters count as 'A', which decodes to 0. The shift < len checks below
            // discard the bytes they would produce.
            final char c3 = index < end ? data[index++] : 'A';
            final char c4 = index < end ? data[index++] : 'A';
            // This check must come before the table lookup, or a char above 127 would index past
            // the table.
            if (c > 127 || c2 > 127 || c3 > 127 || c4 > 127) {
                throw new IllegalArgumentException(
                        "Illegal character in Base64 encoded data.");
            }

            int z1 = base64DecodeTable[c];
            int z2 = base64DecodeTable[c2];
            int z3 = base64DecodeTable[c3];
            int z4 = base64DecodeTable[c4];

            if ((z1 < 0) || (z2 < 0) || (z3 < 0) || (z4 < 0)) {
                throw new IllegalArgumentException(
                        "Illegal character in Base64 encoded data.");
            }

            int i1 = (z1 << 2) | (z2 >>> 4);
            int i2 = ((z2 & 0xf) << 4) | (z3 >>> 2);
            int i3 = ((z3 & 0x3) << 6) | z4;

            out[shift++] = (byte) i1;
            if (shift < len) {
                out[shift++] = (byte) i2;
            }
            if (shift < len) {
                out[shift++] = (byte) i3;
            }

        }
        return out;
    }

    /**
     * Use the decode step above.
     *
     * @param data A Base64 string
     * @return byte[] The decoded data
     */
    public static byte[] decodeLines(String data) {
        char[] chars = new char[data.length()];
        int len = 0;
        for (int i=0;i<data.length();i++){
            char c = data.charAt(i);
            // Only space, CR, LF and tab are removed. Any other non-alphabet character reaches
            // decodeBase64 and throws.
            if (c != ' ' && c != '\r' && c != '\n' && c != '\t')
            	chars[len ++] = c;
        }
        return decodeBase64(chars, 0, len);
    }

    public static String decodeString(String base64Str) {
        final char[] chars = base64Str.toCharArray();
        // Unlike decodeLines, whitespace is not stripped. Bytes are turned into a string with the
        // platform default charset.
        return new String(decodeBase64(chars, 0, chars.length));
    }

}
