package com.zenbero.hsnew.utils;

import android.util.Base64;

/**
 * RSA 公钥加密, 字节接口: key 为 Base64 公钥文本的字节, 结果为 Base64 文本的字节
 */
public class CodeRSA {

    public static byte[] encryptByPublicKey(byte[] data, byte[] key) throws Exception {
        String publicKey = RSAUtils.keyOf(new String(key));
        return Base64.encode(RSAUtils.encrypt(data, Base64.decode(publicKey, Base64.DEFAULT)), Base64.NO_WRAP);
    }
}
