/*
 * Base activity that pairs each screen with a presenter built by the subclass and forwards
 * lifecycle callbacks to it. onCreate runs initView, create, attachView, the presenter's onCreate,
 * initData, then onPostCreate, so views exist before the presenter attaches and data loads only
 * after it is created. Later callbacks are forwarded only when a presenter exists, and onDestroy
 * marks it unattached and detaches the view.
 */
package com.galravex.gamesdk.base.mvp;

import android.os.Bundle;

import app.sdk.core.base.mvp.BasePresenter;
import app.sdk.core.base.mvp.BaseView;

import com.galravex.gamesdk.base.BaseActivity;

public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements BaseView {
    public P presenter;

    public abstract void initData();

    public abstract void initView();

    public abstract P create();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // create must return a non-null presenter, because its onCreate and onPostCreate are
        // called without a null check.
        initView();
        this.presenter = create();
        if (this.presenter != null) {
            this.presenter.attachView(this, savedInstanceState);
        }
        this.presenter.onCreate();
        initData();
        this.presenter.onPostCreate();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.presenter != null) {
            this.presenter.onStart();
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        if (this.presenter != null) {
            this.presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (this.presenter != null) {
            this.presenter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.presenter != null) {
            this.presenter.onStop();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.presenter != null) {
            this.presenter.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            // The presenter is marked unattached before detachView runs.
            this.presenter.setAttached(false);
            this.presenter.detachView();
        }
    }
}
