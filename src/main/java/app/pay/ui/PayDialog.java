package app.pay.ui;

import android.app.ProgressDialog;
import android.content.Context;

import paysdk.plugin.core.view.PayView;

/**
 * The progress dialog shown while a pay task runs.
 */
public class PayDialog extends ProgressDialog implements PayView {

    public PayDialog(Context context) {
        super(context);
        setCancelable(false);
    }
}
