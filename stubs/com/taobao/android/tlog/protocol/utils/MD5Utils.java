// Stands in for tlog's com.taobao.android.tlog.protocol.utils.MD5Utils (library not served by any registry).
package com.taobao.android.tlog.protocol.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    /** The MD5 digest of the bytes as 32 lowercase hex digits. */
    public static String encrypt(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
