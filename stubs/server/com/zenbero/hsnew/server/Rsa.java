// Stand-in for the app's backend, not the real one: the stand-in's own RSA key pair (made when it
// starts; the app encrypts with its public key once hsnew.server.rsa is set) and the decryption of
// the app's "data"/"datas" strings.
package com.zenbero.hsnew.server;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * The app encrypts like utils.RSAUtils: RSA/ECB/PKCS1Padding over plaintext blocks of
 * (modulusBytes - 11), cipher blocks of modulusBytes concatenated, the whole Base64. This undoes it.
 */
public final class Rsa {
    private final KeyPair keyPair;
    private final int blockBytes;

    public Rsa() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keyPair = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        blockBytes = (((RSAPublicKey) keyPair.getPublic()).getModulus().bitLength() + 7) / 8;
    }

    /** The public key as Base64 of its X.509 encoding: the value of hsnew.server.rsa. */
    public String publicKeyBase64() {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    /**
     * Base64 text to the ciphertext bytes, or null when the text is not a whole number of cipher
     * blocks (then it was not encrypted for this key).
     */
    public byte[] cipherBytes(String base64) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return null;
        }
        return bytes.length == 0 || bytes.length % blockBytes != 0 ? null : bytes;
    }

    /** Decrypts block by block and concatenates the plaintext blocks. */
    public byte[] decrypt(byte[] cipherBytes) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < cipherBytes.length; offset += blockBytes) {
            byte[] plain = cipher.doFinal(cipherBytes, offset, blockBytes);
            out.write(plain, 0, plain.length);
        }
        return out.toByteArray();
    }
}
