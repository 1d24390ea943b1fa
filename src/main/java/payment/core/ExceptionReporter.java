/*
 * Turns a throwable into a text trace and wraps it with the stored device info and merchant order
 * number into a JSON report under the EXCEPTION_SK code. It then starts a separate thread to post
 * that report. After that, report always cancels the pending result, stops the pay tasks and
 * resets the shared PayStateHolder, even if the report could not be built.
 */
package payment.core;

import android.os.Looper;

import app.log.Logger2;

import app.result.ResultDispatcherHolder;
import app.state.PayStateHolder;
import payment.funcode.FunCode;

import com.ipaynow.plugin.manager.route.dto.RequestParams;

import org.json.JSONObject;

public final class ExceptionReporter
{

	public static int errorCount;


	/**
	 * Logs the error and posts a report on a thread named ExceptionPost, then cancels the result,
	 * stops the pay tasks and resets the shared pay state. Any failure while building or starting
	 * the report is swallowed, so the reset steps still run.
	 */
	public static void report(Throwable e)
	{
		try
		{
			Logger2.debug("deviceInfo:" + PayStateHolder.instance.deviceInfo);
			e.printStackTrace();
			String exceptionInfo = buildTrace(e);
			Logger2.debug("exception:" + exceptionInfo);
			String deviceInfo = PayStateHolder.instance.deviceInfo;
			JSONObject json = null;
			RequestParams request = null;
			String content = null;
			try
			{
				// deviceInfo must hold a JSON object. If it is null or not valid JSON, or
				// requestParams is null, the exception is caught here and content stays null.
				json = new JSONObject(deviceInfo);
				request = PayStateHolder.instance.requestParams;
				json.put("funcode", FunCode.EXCEPTION_SK.code);
				json.put("version", "1.0");

				json.put("mhtOrderNo", request.mhtOrderNo);
				json.put("mhtCharset", "UTF-8");
				json.put("exceptionInfo", exceptionInfo);
				content = json.toString();
			}
			catch (Exception jsonException)
			{
				jsonException.printStackTrace();
			}
			Logger2.debug(content);
			// The poster runs off the calling thread, so report returns without waiting for the
			// upload. It gets null when the JSON step failed.
			Thread errorReport = new Thread(new ExceptionPoster(content), "ExceptionPost");
			errorReport.start();
		}
		catch (Exception ex)
		{

		}
		// Gives this thread a Looper if it lacks one, before the cancel and reset steps run.
		Looper looper = Looper.myLooper();

		if (looper == null)
		{
			Looper.prepare();
		}
		ResultDispatcherHolder.instance.notifyCancel();
		// taskStopper is read from the shared state before reset() runs on the next line.
		PayStateHolder.instance.taskStopper.stop();
		PayStateHolder.instance.reset();
		looper = Looper.myLooper();
		if (looper == null)
		{
			Looper.loop();
		}
	}

	/**
	 * Builds the trace line by line: error.toString(), then the cause's toString() and frames,
	 * then the error's own frames. With no cause, only the first line is returned, and a null
	 * frame array or null frame ends the text early. Example: an error with one frame whose cause
	 * has two frames yields five lines.
	 */
	public static String buildTrace(Throwable error)
	{
		StringBuffer exceptionBuffer = new StringBuffer();
		String exceptionInfo = null;


		exceptionBuffer.append(error.toString() + "\n");
		Throwable cause = error.getCause();
		if (cause == null)
		{
			exceptionInfo = exceptionBuffer.toString();
			return exceptionInfo;
		}
		exceptionBuffer.append(error.getCause().toString() + "\n");
		StackTraceElement cs[] = cause.getStackTrace();
		if (cs == null)
		{
			exceptionInfo = exceptionBuffer.toString();
			return exceptionInfo;
		}
		for (int i = 0; i < cs.length; i++)
		{
			StackTraceElement cause_stackTraceElement = cs[i];
			if (cause_stackTraceElement == null)
			{
				exceptionInfo = exceptionBuffer.toString();
				return exceptionInfo;
			}
			// Frames from classes under this package prefix are written inside square brackets,
			// and all other frames are written plain.
			if (cause_stackTraceElement.getClassName().startsWith("cn.ipaynow.plugin.alipayisv"))
			{
				exceptionBuffer.append("[" + cause_stackTraceElement.toString() + "]\n");
			}
			else
			{
				exceptionBuffer.append(cause_stackTraceElement.toString() + "\n");
			}

		}
		StackTraceElement ts[] = error.getStackTrace();
		if (ts == null)
		{
			exceptionInfo = exceptionBuffer.toString();
			return exceptionInfo;
		}
		for (int i = 0; i < ts.length; i++)
		{
			StackTraceElement stackTraceElement = ts[i];
			if (stackTraceElement == null)
			{
				exceptionInfo = exceptionBuffer.toString();
				return exceptionInfo;
			}
			if (stackTraceElement.getClassName().startsWith("cn.ipaynow.plugin.alipayisv"))
			{
				exceptionBuffer.append("[" + stackTraceElement.toString() + "]\n");
			}
			else
			{
				exceptionBuffer.append(stackTraceElement.toString() + "\n");
			}
		}

		exceptionInfo = exceptionBuffer.toString();
		return exceptionInfo;
	}
}
