/*
 * Builds a request signature: the MD5 hex digest of the given parts after sorting and joining
 * them.
 */
package net.zenriro.www.utils;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * @description 请求签名：各 "键"+"值" 排序后拼接取MD5，与参数顺序无关
 */
public class Sign {

    public static String getSign(String... parts) {
        // The clone lets the sort leave the caller's array untouched.
        String[] sorted = parts.clone();
        Arrays.sort(sorted);
        StringBuilder sb = new StringBuilder();
        for (String part : sorted) {
            sb.append(part);
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(Charset.forName("UTF-8")));
            // %032x keeps leading zeros, so the result is always 32 lowercase hex characters.
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path should not run; the exception is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
