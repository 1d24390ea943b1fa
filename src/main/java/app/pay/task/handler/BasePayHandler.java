/*
 * Shared request-and-parse flow for payment handlers: handle publishes a progress message, gets
 * the raw reply from the subclass's requestData, parses it as a form string and sorts it into a
 * timeout, error or success result. Every outcome is written into the one PayResult field created
 * in the constructor, so repeated calls reuse and overwrite the same object. Subclasses supply
 * requestData and usually post through postWithRetry.
 */
package app.pay.task.handler;

import android.text.TextUtils;

import app.log.Logger2;
import app.net.HttpClient;
import app.pay.task.PayRequestTask;
import app.pay.task.handler.response.ResponseHandler;
import app.pay.task.model.PayResult;
import app.params.ParamBuilder;

import com.ipaynow.plugin.utils.StringUtils;

import java.net.URLDecoder;
import java.util.HashMap;

import payment.result.ErrorCode;
import payment.result.HandleResult;

public abstract class BasePayHandler implements ResponseHandler {
    public PayRequestTask task = null;
    public PayResult result = null;
    public ParamBuilder parser = null;

    public BasePayHandler(PayRequestTask task) {
        this.task = task;
        result = new PayResult();
        parser = ParamBuilder.getInstance();
    }

    @Override
    public PayResult handle(String... data) {
        task.publishMessage("订单处理中...");
        String response = requestData(data);
        // A null reply is reported as a network timeout; this includes the communication-failure
        // text, which postWithRetry turns into null.
        if (response == null) {
            return handleTimeout();
        }
        HashMap responseMap = StringUtils.parseFormString(response, true);
        if (isErrorResponse(responseMap)) {
            return handleError(responseMap);
        }
        return handleSuccess(responseMap);
    }

    public boolean isErrorResponse(HashMap<?, ?> response) {
        String responseCode = (String) response.get("responseCode");
        // Only "A001" counts as success; any other code goes to handleError.
        return !responseCode.equals("A001");
    }

    public final PayResult handleSuccess(HashMap responseMap) {
        String responseCode = (String) responseMap.get("responseCode");
        result.handleResult = HandleResult.HANDLE_SUCCESS;
        result.responseCode = responseCode;
        result.params = responseMap;
        return result;
    }

    public String postWithRetry(String url, String data) {
        int tryCount = 0;
        String response = null;
        // The condition tryCount <= 0 lets the loop body run once, so there is a single post and,
        // after a failure, one 1-second pause.
        for (; tryCount <= 0; tryCount++) {
            Logger2.debug("url = " + url + "     data = " + data);
            response = HttpClient.post(url, data);
            if (response != null && !response.equals("中小开发者HTTPS服务通讯失败")) {
                Logger2.debug("接收到原报文: " + response);
                return response;
            }
            Logger2.debug("重发消息次数:" + (tryCount + 1));
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
        }
        // The fixed failure text is mapped to null so callers see it the same as no reply.
        return "中小开发者HTTPS服务通讯失败".equals(response) ? null : response;
    }

    public static String[] parseResponseCode(String code, String msg) {
        // A message without "#" gets the code as a prefix, so code "A002" with message "bad"
        // becomes "A002#bad" and splits into {"A002", "bad"}. A message that splits into any count
        // other than two, such as "x#y#z", returns PE011 with the whole message.
        if (!msg.contains("#") && !TextUtils.isEmpty(code)) {
            msg = new StringBuilder(code).append("#").append(msg).toString();
        }
        String[] parts = msg.split("#");
        if (parts.length == 2) {
            return parts;
        } else {
            return new String[]{ErrorCode.PE011.name(), msg};
        }
    }

    public final PayResult handleTimeout() {

        result.handleResult = HandleResult.HANDLE_NET_TIME_OUT;
        result.responseCode = "01";
        result.errorCode = "PE002";
        result.errorMsg = "网络通讯超时";
        return result;
    }

    public final PayResult handleError(HashMap responseMap) {
        String responseCode = (String) responseMap.get("responseCode");

        String errorCodes[] = null;

        boolean errorHasResponseMsg = false;

        if (responseCode.equals("A002")) {

            errorHasResponseMsg = responseMap.containsKey("responseMsg");
        } else {

            errorHasResponseMsg = responseMap.containsKey("responseMsg");
        }

        // The message is URL-decoded before it is split; without a responseMsg the error is PE011
        // with an unknown-error text.
        if (errorHasResponseMsg) {
            String responseMsg = (String) responseMap.get("responseMsg");
            responseMsg = URLDecoder.decode(responseMsg);
            errorCodes = parseResponseCode(responseCode, responseMsg);
        } else {
            errorCodes = new String[]{ErrorCode.PE011.name(), "未知错误"};
        }
        result.handleResult = HandleResult.HANDLE_ERROR;
        result.responseCode = responseCode;
        result.errorCode = errorCodes[0];
        result.errorMsg = errorCodes[1];
        result.params = responseMap;

        return result;
    }

    public abstract String requestData(String... data);
}
