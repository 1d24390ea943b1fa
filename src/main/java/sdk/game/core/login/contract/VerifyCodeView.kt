package sdk.game.core.login.contract

import app.sdk.core.base.mvp.BaseView

/**
 * The screen VerifyCodePresenter tells when the code was accepted.
 */
interface VerifyCodeView : BaseView {
    fun changeSuccess()
}
