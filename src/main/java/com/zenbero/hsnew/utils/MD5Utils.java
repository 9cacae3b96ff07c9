/*
 * Turns a string into a hex MD5 digest in three forms: encode gives 32 uppercase characters from
 * one MessageDigest cached in _mdInst, MD532 gives 32 lowercase characters from a new instance per
 * call, and MD516 gives the middle 16 of that lowercase form. All three hash the bytes from
 * getBytes(), so the platform default charset decides the digest of non-ASCII text. encode turns
 * any exception, a null input included, into null; the other two return an empty string only when
 * MD5 is unavailable.
 */
package com.zenbero.hsnew.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    private static char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', 'A', 'B', 'C', 'D', 'E', 'F' };
    /**
     * MessageDigest类用来实现安全摘要算法的引擎类
     */
    private static MessageDigest _mdInst;

    private static MessageDigest getMdInst() {
        // Created on first use and reused by every encode call; if MD5 cannot be found, it stays
        // null and the next call tries again.
        if (_mdInst == null) {
            try {
                // 获取指定算法名称(MD5)的信息摘要对象
                _mdInst = MessageDigest.getInstance("MD5");
            }
            catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return _mdInst;
    }

    public static final String encode(String src) {
        try {
            byte[] strTemp = src.getBytes();

            /**
             * update()方法声明，如果strTemp为空，则会出现异常
             */
            getMdInst().update(strTemp);

            // digest()最后确定返回md5 hash 值，返回值为16字节
            byte[] md = getMdInst().digest();
            // MD5 yields 16 bytes, so j is 16 and the buffer holds 32 characters; digest() also
            // resets _mdInst for the next call.
            int j = md.length;
            char str[] = new char[j * 2];
            // 数组的长度扩大2倍，用来字节的转换
            int k = 0;
            // 每个字节转换为两个16进制字符
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];

                // The byte is widened with its sign and the mask keeps the high four bits; e.g.
                // byte 0xAB (-85) gives 'A' here and 'B' on the next line.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            // 换后的结果转换为字符串
            return new String(str);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //32位加密
    public static String MD532(String str) {
        MessageDigest md5 = null;
        String result = "";
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(str.getBytes());
            byte[] digest = md5.digest();
            StringBuffer sb = new StringBuffer("");
            for ( int l = 0; l < digest.length; l ++ ) {
                int byteValue = digest[l];
                // Maps a negative byte into 0 to 255, e.g. -85 becomes 171 (ab); bytes below 16
                // get a leading zero, so 10 gives 0a.
                if ( byteValue < 0 ) {
                    byteValue += 256;
                }
                if ( byteValue < 16 ) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(byteValue));
            }
            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            System.out.println(e);
        }
        return result;
    }
    //16位加密
    public static String MD516(String str) {
        MessageDigest md5 = null;
        String result = "";
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(str.getBytes());
            byte[] digest = md5.digest();
            StringBuffer sb = new StringBuffer("");
            for ( int l = 0; l < digest.length; l ++ ) {
                int byteValue = digest[l];
                if ( byteValue < 0 ) {
                    byteValue += 256;
                }
                if ( byteValue < 16 ) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(byteValue));
            }
            // Keeps characters 8 to 23, which are digest bytes 4 through 11.
            result = sb.toString().substring(8,24);
        } catch (NoSuchAlgorithmException e) {
            System.out.println(e);
        }
        return result;
    }

}
