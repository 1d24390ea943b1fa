package app.pay.task.model;

import java.util.HashMap;

import payment.funcode.FunCode;
import payment.funcode.RemoteService;
import payment.result.HandleResult;

/**
 * One result of a pay task.
 */
public class PayResult {

    public FunCode funCode = FunCode.UNKNOWN_FUNCODE;

    public RemoteService service;

    public HandleResult handleResult = HandleResult.HANDLE_UNKNOWN;

    public String responseCode;

    public String errorCode;

    public String errorMsg;

    /** The server's answer, key by key. */
    public HashMap params = new HashMap();
}
