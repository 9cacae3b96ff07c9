/*
 * Encrypts bytes with an RSA public key given as Base64 X.509 text and returns Base64 without line
 * breaks; keyOf and encrypt are also used by CodeRSA.
 */
package com.zenbero.hsnew.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密 (PKCS#1 v1.5): 明文按块加密, 密文块相连后 Base64.
 * 系统属性 hsnew.server.rsa 设置时, 用它代替传入的公钥.
 */
public class RSAUtils {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static String encryptByPublicKey(byte[] data, String publicKey) throws Exception {
        return Base64.encodeToString(encrypt(data, Base64.decode(keyOf(publicKey), Base64.DEFAULT)), Base64.NO_WRAP);
    }

    static String keyOf(String publicKey) {
        String override = System.getProperty("hsnew.server.rsa");
        return override == null || override.isEmpty() ? publicKey : override;
    }

    static byte[] encrypt(byte[] data, byte[] x509Key) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(x509Key));
        // PKCS#1 v1.5 padding takes 11 bytes of each block, so a 1024-bit key encrypts 128 - 11 =
        // 117 plaintext bytes per block; 300 bytes become blocks of 117, 117 and 66, giving 3 x
        // 128 = 384 output bytes.
        int blockSize = (((RSAPublicKey) key).getModulus().bitLength() + 7) / 8 - 11;
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Empty data skips the loop and yields an empty array.
        for (int offset = 0; offset < data.length; offset += blockSize) {
            out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
        }
        return out.toByteArray();
    }
}
