/*
 * Handles the SK001 request with its own flow. It adds device info to the JSON request,
 * RSA-encrypts it, posts it to ServerAddresses.urlIsu, parses the JSON reply and checks the
 * reply's signature, then passes the reply to the base error or success handling. handle replaces
 * the base flow, so it does not call requestData.
 */
package app.pay.task.handler;

import app.log.Logger2;
import app.params.ParamBuilder;
import app.pay.crypto.RsaCrypto;
import app.pay.task.PayRequestTask;
import app.pay.task.model.PayResult;
import app.state.PayState;
import app.state.PayStateHolder;
import app.util.PayUtils;

import com.ipaynow.plugin.utils.StringUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import payment.core.ExceptionReporter;
import payment.core.NativeKeys;
import payment.core.ServerAddresses;
import payment.result.ErrorCode;
import payment.result.HandleResult;

public final class Sk001Handler extends BasePayHandler {
    public Sk001Handler(PayRequestTask task) {
        super(task);
    }

    @Override
    public final String requestData(String... data) {
        return null;
    }

    /**
     * 真实调用doinbackground
     */
    @Override
    public final PayResult handle(String... data) {
        PayResult result = null;
        try {
            String request = data[0];
            Logger2.debug("调用了SK001接口");
            PayState payState = PayStateHolder.instance;
            String body;
            // 在请求报文中加入设备信息
            try {
                JSONObject json = new JSONObject(request);
                json.put("deviceInfo", payState.deviceInfo);
                body = json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                body = null;
            }
            Logger2.debug(body);
            // The same NativeKeys.rsaKey encrypts the request and later verifies the reply
            // signature.
            String encrypted = RsaCrypto.encrypt(NativeKeys.rsaKey, body.getBytes());
            Logger2.debug("请求的原始报文 = " + encrypted);
            String resp = postWithRetry(ServerAddresses.urlIsu, encrypted);
            if (StringUtils.isBlank(resp)) {
                return handleTimeout();
            }
            HashMap resultMap = ParamBuilder.parseJson(resp);
            // The signed text is built from the parsed reply map by ParamBuilder.buildQueryString
            // and checked against the map's signature field.
            String signPlain = ParamBuilder.buildQueryString(resultMap);
            Logger2.debug("验签的报文 = " + signPlain);
            String signature = (String) resultMap.get("signature");
            boolean verify = PayUtils.verify(signPlain, signature, NativeKeys.rsaKey);
            // A failed check is reported as error PE011 with response code 02 and is not passed to
            // handleError.
            if (!verify) {// 报文解析失败(解析后验签失败)
                String errorCode = ErrorCode.PE011.name();
                result = this.result;
                result.handleResult = HandleResult.HANDLE_ERROR;
                result.responseCode = "02";
                result.errorCode = errorCode;
                result.errorMsg = "现在支付接口其他失败情况";
                return result;
            }

            Logger2.debug("收到的报文 = " + resp);
            String responseCode = (String) resultMap.get("responseCode");
            boolean isFail = !StringUtils.isEquals("A001", responseCode);
            if (isFail) {// 失败

                result = handleError(resultMap);

            } else {
                // 成功的情况
                result = handleSuccess(resultMap);
            }
        } catch (Throwable e) {
            // Any Throwable, including failures in encryption, parsing or verification, is
            // reported through ExceptionReporter and answered with a timeout result.
            e.printStackTrace();
            ExceptionReporter.report(e);
            return handleTimeout();
        }
        return result;
    }
}
