package app.request;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import payment.funcode.FunCode;
import payment.funcode.RemoteService;
import app.log.Logger2;
import app.params.ParamBuilder;
import app.task.TaskManager;
import app.pay.task.model.PayResult;
import app.pay.channel.callback.PayPresenter;
import paysdk.plugin.core.view.PayView;

/**
 * 请求基类，负责所请求的业务数据与创建、调用任务管理器
 *
 */
public abstract class BaseRequest {

	public PayView payView = null;
	
	public ParamBuilder paramBuilder = null;
	
	public TaskManager taskManager = null;
	
	public PayPresenter payPresenter = null;
	
	/**
	 * Every new request registers itself with the shared TaskManager. The most recently
	 * constructed request is the one later tasks are built with.
	 */
	public BaseRequest(PayPresenter presenter, PayView view){
		payPresenter = presenter;
		payView = view;
		taskManager = TaskManager.getInstance();
		paramBuilder = ParamBuilder.getInstance();
		taskManager.setRequest(this);
	}
	
	public abstract void onResponse(PayResult result);
	
	/**
	 * 重新查询一次交易
	 * @param appId
	 * @param mhtOrderNo
	 */
	public void queryOrder(String appId,String mhtOrderNo){
		
		JSONObject object = new JSONObject();
		try {
			object.put("funcode", FunCode.QUERY_SK001_RESULT.code);
			object.put("version", "1.0");
			object.put("appId", appId);
			object.put("mhtOrderNo", mhtOrderNo);
		}catch (JSONException e) {
			e.printStackTrace();
		}

		String formString = object.toString();
		Logger2.debug("发送的原文:" + formString);

		taskManager.execute(RemoteService.REMOTE_SERVICE, FunCode.QUERY_SK001_RESULT, null, formString);
	}

	/**
	 * Stores one parsed pair into params. With lastPair, the builder text becomes a key with an
	 * empty value. Otherwise name gets the builder text, URL-decoded as UTF-8 when decode is
	 * set; if decoding fails the value stored is "". Returns false and stores nothing when the key
	 * or name is empty.
	 */
	public static boolean parseParam(StringBuilder sb,boolean lastPair,String name,Map params,boolean decode) {

		if (lastPair) {//最后一个参数
			String key = sb.toString();
			if (key.length() == 0){
				return false;
			}
			params.put(key, "");
		} else {
			if (name.length() == 0){
				return false;
			}
			if (decode) {
				String valueWithEscapeSymbol = sb.toString();
				String value = "";
				try {
					value = java.net.URLDecoder.decode(valueWithEscapeSymbol, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					Logger2.error("URL解码失败");
				}
				params.put(name, value);
			} else {
				params.put(name, sb.toString());
			}
		}

		return true;
	}

}
