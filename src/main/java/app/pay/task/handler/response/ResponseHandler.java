package app.pay.task.handler.response;

import app.pay.task.model.PayResult;

/**
 * Handles one function code of a pay task in the background.
 */
public interface ResponseHandler {

    PayResult handle(String... data);
}
