/*
 * Encrypts bytes with an RSA public key given as Base64 X.509 text, one PKCS#1 block per chunk,
 * and returns the joined ciphertext as Base64, or null if any step throws.
 */
package app.pay.crypto;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class RsaCrypto {
    public static int outputBlockSize = 256;
    /**
     * 245 is the 256-byte block of a 2048-bit key minus the 11 bytes that PKCS#1 v1.5 padding
     * needs; larger chunks would make doFinal fail for such a key.
     */
    public static int inputBlockSize = 245;

    public static String encrypt(String publicKey, byte[] data) {
        int inputLength;
        byte[] result = null;
        // This is ceiling division: 500 bytes gives 2 full blocks plus a 10-byte remainder, so 3
        // blocks and a 768-byte initial buffer.
        int blockCount = data.length / inputBlockSize;
        if (data.length % inputBlockSize != 0) {
            blockCount++;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(blockCount * outputBlockSize);
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            byte[] decode = Base64.decode(publicKey, Base64.DEFAULT);
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(decode);
            cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(x509EncodedKeySpec));
            int i;

            for (i = 0; i < data.length; i += inputBlockSize) {
                if (data.length - i > inputBlockSize) {
                    inputLength = inputBlockSize;
                } else {
                    inputLength = data.length - i;
                }
                out.write(cipher.doFinal(data, i, inputLength));
            }
            result = out.toByteArray();
            // Base64.DEFAULT wraps the encoded output with line breaks.
            return Base64.encodeToString(result, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                out.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }
}
