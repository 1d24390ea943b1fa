package app.pay.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import app.log.Logger2;
import app.pay.task.function.PayFunction;
import app.pay.task.function.PayFunctionImpl;
import app.pay.task.handler.CloseHandler;
import app.pay.task.handler.PayHandler;
import app.pay.task.handler.QueryHandler;
import app.pay.task.handler.RefundHandler;
import app.pay.task.handler.Sk001Handler;
import app.pay.task.handler.response.ResponseHandler;
import app.pay.task.model.PayResult;
import app.pay.ui.PayDialog;
import paysdk.plugin.core.view.PayView;
import app.request.BaseRequest;
import app.util.KsConfig;
import payment.funcode.FunCode;
import payment.funcode.RemoteService;

public final class PayTask2 extends AsyncTask {

    public BaseRequest callback = null;

    public PayView listener = null;

    public FunCode funCode;

    public RemoteService context;

    public PayFunction function = null;

    public PayTask2(BaseRequest callback, RemoteService context, FunCode funCode, PayView listener) {
        this.callback = callback;
        this.context = context;
        this.funCode = funCode;
        this.listener = listener;
        this.function = KsConfig.createFunction(this, context);
    }

    /**
     * 通知用户 更新进度条
     */
    public final void publishMessage(String process) {
        publishProgress(new String[]{process});
    }

    @Override
    public final Object doInBackground(Object[] params) {
        String[] data = (String[]) params;
        PayFunctionImpl functionImpl = (PayFunctionImpl) this.function;
        ResponseHandler handler;
        // 按功能码序号选择处理类
        switch (this.funCode.ordinal()) {
            case 1:
                handler = new PayHandler(functionImpl.task);
                break;
            case 2:
                handler = new RefundHandler(functionImpl.task);
                break;
            case 4:
                handler = new Sk001Handler(functionImpl.task);
                break;
            case 6:
                handler = new QueryHandler(functionImpl.task);
                break;
            case 7:
                handler = new CloseHandler(functionImpl.task);
                break;
            default:
                Logger2.error("未知FUNCTION");
                return new PayResult();
        }
        return handler.handle(data);
    }

    @Override
    public final void onPostExecute(Object arg0) {
        super.onPostExecute((PayResult) arg0);
        if (((PayResult) arg0).funCode == FunCode.UNKNOWN_FUNCODE) {
            ((PayResult) arg0).context = context;
            ((PayResult) arg0).funCode = funCode;
        }
        callback.onResponse((PayResult) arg0);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        if ((listener != null) && (!((PayDialog) listener).isShowing())) {
            ((PayDialog) listener).show();
        }
    }

    @Override
    public final void onProgressUpdate(Object[] values) {
        String[] messages = (String[]) values;
        if (this.listener != null) {
            Handler handler = new android.os.Handler(Looper.getMainLooper());
            handler.post(new ProgressRunnable(this, messages));
        }
        super.onProgressUpdate(messages);

    }
}
