/*
 * Runs one pay step in the background and hands the PayResult back to the request. The constructor
 * stores the request, service, function code and progress view and builds the function through
 * PayUtils.createFunction. doInBackground picks a ResponseHandler by function code and runs it on
 * the string arguments. onPreExecute shows the dialog before the work, onProgressUpdate carries
 * messages from publishMessage to the main thread, and onPostExecute fills in a missing function
 * code and service before calling request.onResponse.
 */
package app.pay.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import app.log.Logger2;
import app.pay.task.function.PayFunction;
import app.pay.task.function.PayFunctionImpl;
import app.pay.task.handler.TradeQueryHandler;
import app.pay.task.handler.PayHandler;
import app.pay.task.handler.QueryHandler;
import app.pay.task.handler.VoucherHandler;
import app.pay.task.handler.Sk001Handler;
import app.pay.task.handler.response.ResponseHandler;
import app.pay.task.model.PayResult;
import app.pay.ui.PayDialog;
import paysdk.plugin.core.view.PayView;
import app.request.BaseRequest;
import app.util.PayUtils;
import payment.funcode.FunCode;
import payment.funcode.RemoteService;

public final class PayRequestTask extends AsyncTask {

    public BaseRequest request = null;

    public PayView payView = null;

    public FunCode funCode;

    public RemoteService service;

    public PayFunction function = null;

    public PayRequestTask(BaseRequest request, RemoteService service, FunCode funCode, PayView payView) {
        this.request = request;
        this.service = service;
        this.funCode = funCode;
        this.payView = payView;
        this.function = PayUtils.createFunction(this, service);
    }

    /**
     * 通知用户 更新进度条
     */
    public final void publishMessage(String message) {
        // Wraps the message in a one-element String array, which onProgressUpdate casts back from
        // Object[].
        publishProgress(new String[]{message});
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // The arguments must be Strings; each handler posts data[0] as its body.
        String[] data = (String[]) params;
        // function must be a PayFunctionImpl, and its task field is the task each handler is
        // given.
        PayFunctionImpl functionImpl = (PayFunctionImpl) this.function;
        ResponseHandler handler;
        // 按功能码选择处理类
        switch (this.funCode) {
            case ORDER_INIT:
                handler = new PayHandler(functionImpl.task);
                break;
            case VOUCHER_GET:
                handler = new VoucherHandler(functionImpl.task);
                break;
            case SK001:
                handler = new Sk001Handler(functionImpl.task);
                break;
            case QUERY_SK001_RESULT:
                handler = new QueryHandler(functionImpl.task);
                break;
            case QUERY_TRADE_RESULT:
                handler = new TradeQueryHandler(functionImpl.task);
                break;
            // An unknown code gives an empty PayResult whose code is still unknown, and
            // onPostExecute fills it in.
            default:
                Logger2.error("未知FUNCTION");
                return new PayResult();
        }
        return handler.handle(data);
    }

    @Override
    public final void onPostExecute(Object result) {
        super.onPostExecute(result);
        PayResult payResult = (PayResult) result;
        // A result with an unknown code gets this task's code and service, so request.onResponse
        // can tell which call it answers.
        if (payResult.funCode == FunCode.UNKNOWN_FUNCODE) {
            payResult.service = service;
            payResult.funCode = funCode;
        }
        request.onResponse(payResult);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // payView is cast to PayDialog and shown only if it is not already showing.
        if ((payView != null) && (!((PayDialog) payView).isShowing())) {
            ((PayDialog) payView).show();
        }
    }

    @Override
    public final void onProgressUpdate(Object[] values) {
        String[] messages = (String[]) values;
        if (this.payView != null) {
            // Messages go to a ProgressRunnable on the main looper, and only when there is a view
            // to show them.
            new Handler(Looper.getMainLooper()).post(new ProgressRunnable(this, messages));
        }
        super.onProgressUpdate(messages);

    }
}
