package payment.core;

import app.net.HttpClient;

/**
 * Posts an exception report (built by ExceptionReporter) to the pay server; a null report is
 * not sent.
 */
public final class ExceptionPoster implements Runnable {

    public final String content;

    public ExceptionPoster(String content) {
        this.content = content;
    }

    @Override
    public void run() {
        if (content != null) {
            HttpClient.post(ServerAddresses.urlIsu, content);
        }
    }
}
