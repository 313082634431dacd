/*
 * RSA helpers that take keys as Base64 text: Base64Codec decodes it, private keys are parsed as
 * PKCS#8 and public keys as X.509, sign returns a Base64 SHA-256 RSA signature, and encrypt and
 * decrypt use PKCS#1 v1.5 padding with Base64 ciphertext. sign turns any failure into a null
 * result; the other methods throw.
 */
package unnamed;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaCrypto {
    public static String sign(String plainText, String privateKeyPem) {
        try {

            PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64Codec.decode(privateKeyPem.getBytes()));
            KeyFactory factory = KeyFactory.getInstance("RSA");
            PrivateKey priKey = factory.generatePrivate(spec);

            Signature signature = Signature.getInstance("SHA256WithRSA");

            signature.initSign(priKey);
            // The signature covers the UTF-8 bytes, so a verifier must hash the same encoding.
            signature.update(plainText.getBytes("UTF-8"));

            byte[] signed = signature.sign();
            return new String(Base64Codec.encode(signed));
        } catch (Exception e) {
            return null;
        }
    }

    public static String decrypt(String cryptData, String privateKey) throws Exception {
        PrivateKey pri = loadPrivateKey(privateKey);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pri);
        // The plaintext is decoded with the platform default charset, matching encrypt's
        // getBytes(), not the explicit UTF-8 used by sign.
        byte[] plainBytes = cipher.doFinal(Base64Codec.decode(cryptData.getBytes()));
        return new String(plainBytes);
    }

    public static PublicKey loadPublicKey(String key) throws Exception {
        X509EncodedKeySpec spec = new X509EncodedKeySpec(Base64Codec.decode(key.getBytes()));
        KeyFactory factory = KeyFactory.getInstance("RSA");
        return factory.generatePublic(spec);
    }

    public static PrivateKey loadPrivateKey(String pemStr) throws Exception {
        PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64Codec.decode(pemStr.getBytes()));
        KeyFactory factory = KeyFactory.getInstance("RSA");
        return factory.generatePrivate(spec);
    }


    public static String encrypt(String rawStr, String publicKeyStr) throws Exception {
        PublicKey pub = loadPublicKey(publicKeyStr);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pub);
        // PKCS#1 v1.5 padding caps the input at the key size minus 11 bytes, e.g. 256 - 11 = 245
        // bytes for a 2048-bit key; longer text makes doFinal throw.
        byte[] cryptoBytes = cipher.doFinal(rawStr.getBytes());

        return new String(Base64Codec.encode(cryptoBytes), "UTF-8");
    }

}
