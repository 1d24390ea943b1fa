package app.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import app.pay.task.PayRequestTask;
import app.pay.task.function.PayFunction;
import app.pay.task.function.PayFunctionImpl;
import payment.funcode.RemoteService;

public final class PayUtils {

    public static PayFunction createFunction(PayRequestTask task, RemoteService service) {
        return new PayFunctionImpl(task);
    }

    /**
     * Checks the server's RSA signature (SHA256withRSA, Base64) of plain with the public key
     * (X.509, Base64). Any failure, a missing signature included, counts as a bad signature.
     */
    public static boolean verify(String plain, String sign, String publicKey) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(key);
            signature.update(plain.getBytes("UTF-8"));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
