/*
 * Builds hex-encoded digests of strings: an MD5-based HMAC written out by hand, a variant that
 * joins several strings before hashing, and SHA-1. Strings become bytes as UTF-8, falling back to
 * the platform default charset, and every digest passes through toHex, giving lowercase
 * hexadecimal. The hash methods return null when MessageDigest lacks the algorithm.
 */
package com.beltatro.android_m.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class HashUtils {
    public static final String EMPTY_STRING = "";
    private static String CHARSET_NAME = "UTF-8";

    public static String hmac(String data, String key) {

        byte[] byteData;
        byte[] byteKey;
        // 64 is the MD5 block size; the key is XORed into both pads over this length.
        byte[] ipad = new byte[64];
        byte[] opad = new byte[64];
        try {
            byteKey = key.getBytes(CHARSET_NAME);
            byteData = data.getBytes(CHARSET_NAME);
        } catch (UnsupportedEncodingException e) {
            byteKey = key.getBytes();
            byteData = data.getBytes();
        }
        // Positions past the key get plain 0x36 and 0x5C, the same as XOR with zero bytes, which
        // pads the key to 64 bytes; for example a 3-byte key fills indexes 3 to 63. The key must
        // be at most 64 bytes, since a larger start index makes Arrays.fill throw
        // IllegalArgumentException.
        Arrays.fill(ipad, byteKey.length, 64, (byte) 0x36);
        Arrays.fill(opad, byteKey.length, 64, (byte) 0x5C);
        for (int i = 0; i < byteKey.length; i++) {
            ipad[i] = (byte) (byteKey[i] ^ 0x36);
            opad[i] = (byte) (byteKey[i] ^ 0x5C);
        }

        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        // Inner pass: MD5 over the inner pad followed by the data.
        md.update(ipad);
        md.update(byteData);
        byte[] hashtext = md.digest();

        md.reset();
        md.update(opad);
        // An MD5 digest is 16 bytes long, so offset 0 with length 16 feeds the outer pass the
        // entire inner hash.
        md.update(hashtext, 0, 16);   // only the first 16 bytes of the inner digest
        hashtext = md.digest();

        return HashUtils.toHex(hashtext);
    }

    public static String toHex(byte[] data) {
        if (data == null)
            return null;
        StringBuffer hex = new StringBuffer(2 * data.length);
        int valInt;
        for (int i = 0; i < data.length; i++) {
            // Masking with 0xFF turns a signed byte into 0 to 255; for example byte -1 becomes
            // 255, written as "ff".
            valInt = ((int) data[i]) & 0x00FF;
            // Values below 16 get a leading zero so every byte takes two characters; byte 10
            // becomes "0a".
            if (valInt < 0x10)
                hex.append("0");
            hex.append(Integer.toString(valInt, 16));
        }
        return hex.toString();
    }

    /**
     * Returns null for a null or empty array.
     */
    public static String hmacJoined(String data[], String key) {
        if (data == null || data.length == 0)
            return null;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            // Parts are joined with no separator, so {"a","bc"} and {"ab","c"} give the same HMAC;
            // a null element is appended as the text "null".
            sb.append(data[i]);
        }
        return hmac(sb.toString(), key);
    }

    public static String sha1(String x) {

        // Leading and trailing whitespace is trimmed first, so " abc " and "abc" hash the same; a
        // null argument throws NullPointerException.
        String str = x.trim();
        byte[] byteData;
        try {
            byteData = str.getBytes(CHARSET_NAME);
        } catch (UnsupportedEncodingException e) {
            byteData = str.getBytes();
        }
        MessageDigest md = null;
        try {
            // The Java algorithm name "SHA" selects SHA-1, giving 20 bytes, or 40 hex characters
            // after toHex.
            md = MessageDigest.getInstance("SHA");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }

        md.update(byteData);
        byte messageDigest[] = md.digest();

        return HashUtils.toHex(messageDigest);

    }
}
