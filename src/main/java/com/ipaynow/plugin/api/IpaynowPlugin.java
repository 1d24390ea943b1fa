package com.ipaynow.plugin.api;

import android.content.Context;

import app.pay.core.PayEnvironment;
import app.pay.core.PluginHolder;
import app.state.PayStateHolder;

import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;

/**
 * The pay plugin's entry: init once, set the result receiver, then pay.
 */
public final class IpaynowPlugin {

    public Context context;

    public IpaynowPlugin(Context context) {
        this.context = context;
    }

    public static IpaynowPlugin getInstance() {
        return PluginHolder.plugin;
    }

    /** Pass the Activity that pays: the checks may ask it for a permission. */
    public IpaynowPlugin init(Context context) {
        this.context = context;
        PayStateHolder.instance.context = context;
        PayStateHolder.instance.initialized = true;
        return this;
    }

    public IpaynowPlugin setCallResultReceiver(ReceivePayResult receiver) {
        PayStateHolder.instance.payResultReceiver = receiver;
        return this;
    }

    /**
     * payParams is the order as a form string or a RequestParams. When the checks pass, the pay
     * screen is started; a failed check logs, shows or reports why.
     */
    public void pay(Object payParams) {
        PayEnvironment environment = new PayEnvironment();
        if (environment.checkEnvironment(context, payParams)) {
            environment.startPayMethodActivity();
        }
    }
}
