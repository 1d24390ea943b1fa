/*
 * onCreate reads the order from its intent, registers this screen in PayStateHolder, and sends the
 * order's non-null String fields with the SK001 funcode as JSON. onResult sorts each result by
 * outcome and funCode. A successful order query notifies the dispatcher and ends the screen, and
 * onResume asks for that query when a channel screen comes back without a result.
 */
package com.ipaynow.plugin.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

import app.pay.PayCallback;
import app.pay.PayCallbackHandler;
import app.pay.PayResultHandler;
import app.pay.PayRouteHandler;
import app.pay.channel.callback.PayPresenter;
import app.pay.task.model.PayResult;
import app.pay.ui.PayDialog;
import app.request.BaseRequest;
import app.request.PresenterRequest;
import app.result.ResultDispatcherHolder;
import app.state.PayStateHolder;
import com.ipaynow.plugin.manager.route.dto.RequestParams;
import payment.funcode.FunCode;
import payment.funcode.RemoteService;
import payment.result.HandleResult;

/**
 * The pay screen: sends the order (SK001) and hands each result to its handler.
 */
public class PayMethodActivity extends Activity implements PayPresenter, BasePresenter {

    public PayDialog payDialog;
    public RequestParams requestParams;
    public String preSignStr;
    public String orderNo;
    public String mhtOrderNo;
    public String payType;
    public BaseRequest request;
    public Handler payHandler;
    public boolean launched;
    public boolean payStarted;
    /**
     * Volatile so that a write made off the main thread is seen by onResume.
     */
    public volatile boolean payReturned;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // getExtras is null for an intent without extras, and a missing REQUEST_PARAMS fails at
        // the next line.
        requestParams = (RequestParams) extras.getSerializable("REQUEST_PARAMS");
        preSignStr = extras.getString("PRE_SIGN_STR");
        payType = requestParams.payChannelType;
        orderNo = requestParams.mhtOrderNo;
        // orderNo and mhtOrderNo hold the same merchant order number.
        mhtOrderNo = requestParams.mhtOrderNo;
        PayStateHolder.instance.presenter = this;
        PayStateHolder.instance.activity = this;
        payHandler = new PayResultHandler(this);
        payDialog = new PayDialog(this);
        request = new PresenterRequest(this, payDialog);
        JSONObject order = new JSONObject();
        try {
            // Reflection copies each non-null String field under its own name, e.g. appId="a" and
            // mhtOrderNo="n" give {"appId":"a","mhtOrderNo":"n","funcode":...}.
            for (Field field : RequestParams.class.getDeclaredFields()) {
                if (field.getType() == String.class && field.get(requestParams) != null) {
                    order.put(field.getName(), field.get(requestParams));
                }
            }
            order.put("funcode", FunCode.SK001.code);
        } catch (IllegalAccessException | JSONException e) {
            e.printStackTrace();
        }
        request.taskManager.execute(RemoteService.REMOTE_SERVICE, FunCode.SK001, payDialog, order.toString());
    }

    /** Back from a channel's screen with no result yet: ask the server how the order stands. */
    @Override
    protected void onResume() {
        super.onResume();
        if (launched && !payReturned) {
            // Cleared first, so a later resume does not query the same order again.
            launched = false;
            request.queryOrder(requestParams.appId, mhtOrderNo);
        }
    }

    @Override
    public void onResult(PayResult result) {
        // Checks run in order: timeout, then any other non-success, then by funCode for successful
        // results.
        if (result.handleResult == HandleResult.HANDLE_NET_TIME_OUT) {
            new PayCallbackHandler(this).handleTimeout(result);
        } else if (result.handleResult != HandleResult.HANDLE_SUCCESS) {
            new PayCallbackHandler(this).handleResult(result);
        } else if (result.funCode == FunCode.ORDER_INIT) {
            new PayCallback(this).onVoucher(result);
        } else if (result.funCode == FunCode.QUERY_SK001_RESULT) {
            // A null or any other transStatus counts as a cancel.
            if ("A001".equals(result.params.get("transStatus"))) {
                ResultDispatcherHolder.instance.notifySuccess();
            } else {
                ResultDispatcherHolder.instance.notifyCancel();
            }
            // The screen closes before the shared pay state is reset.
            onPayFinished();
            PayStateHolder.instance.reset();
        } else {
            // Any other successful funCode goes to PayRouteHandler.startPayment.
            new PayRouteHandler(this).startPayment(result);
        }
    }

    /**
     * ResultDispatcher tells the screen here, before the merchant, that the order has ended (its
     * intent carries respCode), on whatever thread the result came: a crash is reported from the
     * order's task. The screen then closes on the main thread.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Intents without respCode are ignored.
        if (data != null && data.hasExtra("respCode")) {
            runOnUiThread(this::onPayFinished);
        }
    }

    public void onPayFinished() {
        // Marks the order as returned so that onResume will not query it.
        payReturned = true;
        close();
    }

    /** Closes the screen once; a later call, after the dispatcher's, does nothing. */
    public void close() {
        if (isFinishing()) {
            return;
        }
        // The dialog is dismissed before finish so that it does not outlive its activity's window.
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
        finish();
    }
}
