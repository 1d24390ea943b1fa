/*
 * Runnable that shows the first of its messages on the task's payView, which it casts to
 * PayDialog.
 */
package app.pay.task;

import app.pay.ui.PayDialog;

public final class ProgressRunnable implements Runnable {
    public final PayRequestTask task;
    public final String[] messages;

    public ProgressRunnable(PayRequestTask task, String[] messages) {
        this.task = task;
        this.messages = messages;
    }

    @Override
    public final void run() {
        String message = messages[0];
        ((PayDialog) task.payView).setMessage(message);
    }
}
