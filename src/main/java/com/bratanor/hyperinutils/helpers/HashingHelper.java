package com.bratanor.hyperinutils.helpers;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public class HashingHelper {

    /**
     * Method which outputs a hexadecimal representation of bytes
     * resulting from the application of SHA256 hashing algorithm to a input string.
     *
     * @param input the string for which hash should be calculated
     * @return the hexadecimal representation of the hash bytes
     */
    public static String hashing_sha256(final String input) {
        // The output is 64 lowercase hex characters, two for each of the 32 digest bytes.
        return new String(Hex.encodeHex(DigestUtils.sha256(input)));
    }

}
