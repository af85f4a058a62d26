/*
 * Hashes a string with MD5 and returns the digest as lowercase hex, or null if hashing throws.
 */
package com.dalretec.tools;

import java.security.MessageDigest;

public class MD5 {
    public static String getMd5(String value) {
        MessageDigest md5 = null;
        StringBuffer value1 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset. A null value throws here, is caught, and
            // yields null.
            md5.update(value.getBytes());
            byte b[] = md5.digest();
            value1 = new StringBuffer("");
            int i;
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Java bytes are signed, so -1 becomes 255 and prints as ff. Values below 16 get a
                // leading zero, so 10 gives 0a, which keeps two characters per byte.
                if (i < 0)
                    i += 256;
                if (i < 16)
                    value1.append("0");
                value1.append(Integer.toHexString(i));
            }
            System.out.println("result: " + value1.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (value1 == null) {
            return null;
        }
        return value1.toString();
    }
}
