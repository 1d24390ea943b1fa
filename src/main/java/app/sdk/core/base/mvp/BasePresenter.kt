/*
 * Keeps the attached view between attachView and detachView; the lifecycle hooks are empty
 * defaults.
 */
package app.sdk.core.base.mvp

import android.os.Bundle

/**
 * MVP presenter 基类：随 BaseMvpActivity 的生命周期被调用
 */
abstract class BasePresenter<V : BaseView> {

    private var view: V? = null

    var isAttached = false

    /**
     * Throws NullPointerException before attachView or after detachView; detachView leaves
     * isAttached unchanged.
     */
    fun view(): V = view!!

    open fun attachView(view: V, savedInstanceState: Bundle?) {
        this.view = view
        isAttached = true
    }

    open fun detachView() {
        view = null
    }

    open fun onCreate() {}

    open fun onPostCreate() {}

    open fun onStart() {}

    open fun onResume() {}

    open fun onPause() {}

    open fun onStop() {}

    open fun onSaveInstanceState(outState: Bundle) {}
}
