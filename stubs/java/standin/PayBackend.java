// Stand-in for the pay plugin's server (mounted at /pay by StandInBackend; tests may mount it on
// their own HttpServer). The plugin reaches it through com.ipaynow.plugin.utils.NativeUtils.
//  - Keys: from the settings pay.rsak / pay.rsak.private (X.509 / PKCS#8, Base64), else made at
//    start and written to those settings, where NativeUtils gives the plugin the public one.
//  - An order (SK001) comes RSA-encrypted with the public key: it is decrypted, kept in lastOrder
//    and answered in JSON signed (SHA256withRSA over the sorted "k=v&..." of the other fields)
//    with a voucher "tn"; an order it cannot read or without mhtOrderNo/mhtOrderAmt gets A002.
//  - A query (SK003, plain JSON) is answered as a form: transStatus A004 (unpaid), or A001 when a
//    test has set paid. Anything else gets responseCode=A001.
package standin;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;

public class PayBackend implements HttpHandler {

    /** Only a test sets this: queried orders then count as paid. */
    public static volatile boolean paid = false;

    /** The last order received, decrypted. */
    public static volatile Map<String, Object> lastOrder;

    private static final PrivateKey privateKey;

    static {
        try {
            String pub = System.getProperty("pay.rsak");
            String priv = System.getProperty("pay.rsak.private");
            if (pub == null || priv == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                KeyPair pair = generator.generateKeyPair();
                pub = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
                priv = Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded());
                System.setProperty("pay.rsak", pub);
                System.setProperty("pay.rsak.private", priv);
            }
            privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(priv)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private final ObjectMapper mapper = new ObjectMapper();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String body = read(exchange.getRequestBody()).trim();
        String answer;
        if (body.startsWith("{")) {
            Map<?, ?> request = mapper.readValue(body, Map.class);
            if ("SK003".equals(request.get("funcode"))) {
                answer = "responseCode=A001&funcode=SK003&mhtOrderNo=" + request.get("mhtOrderNo")
                        + "&transStatus=" + (paid ? "A001" : "A004");
            } else {
                answer = "responseCode=A001";
            }
        } else {
            answer = order(body);
        }
        byte[] bytes = answer.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private String order(String body) throws IOException {
        Map<String, String> answer = new TreeMap<String, String>();
        answer.put("funcode", "SK001");
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] data = Base64.getMimeDecoder().decode(body);
            ByteArrayOutputStream plain = new ByteArrayOutputStream();
            for (int i = 0; i < data.length; i += 256) {
                plain.write(cipher.doFinal(data, i, Math.min(256, data.length - i)));
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> order = mapper.readValue(plain.toByteArray(), Map.class);
            lastOrder = order;
            String orderNo = (String) order.get("mhtOrderNo");
            String amount = (String) order.get("mhtOrderAmt");
            if (orderNo == null || orderNo.isEmpty() || amount == null || amount.isEmpty()) {
                answer.put("responseCode", "A002");
                answer.put("responseMsg", "PE011#订单信息不完整");
            } else {
                answer.put("responseCode", "A001");
                answer.put("appId", String.valueOf(order.get("appId")));
                answer.put("mhtOrderNo", orderNo);
                answer.put("tn", "standin-voucher-" + orderNo);
                if ("13".equals(order.get("payChannelType"))) {
                    answer.put("respOutputType", "0");
                }
            }
        } catch (Exception e) {
            answer.put("responseCode", "A002");
            answer.put("responseMsg", "PE011#报文解析失败");
        }
        answer.put("signature", sign(answer));
        return mapper.writeValueAsString(answer);
    }

    /** Signs the sorted "k=v&..." of the non-blank fields other than signature. */
    public static String sign(Map<String, String> fields) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<String, String>(fields).entrySet()) {
            String v = e.getValue();
            if ("signature".equals(e.getKey()) || v == null || "null".equals(v) || v.trim().isEmpty()) {
                continue;
            }
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(v);
        }
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(privateKey);
            signature.update(sb.toString().getBytes("UTF-8"));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
