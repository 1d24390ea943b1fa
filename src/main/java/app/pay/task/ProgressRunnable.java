package app.pay.task;

import app.pay.ui.PayDialog;

public final class ProgressRunnable implements Runnable {
    public final PayTask2 task;
    public final String[] messages;

    public ProgressRunnable(PayTask2 task, String[] messages) {
        this.task = task;
        this.messages = messages;
    }

    @Override
    public final void run() {
        String message = messages[0];
        ((PayDialog) task.listener).setMessage(message);
    }
}
