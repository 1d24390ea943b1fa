package sdk.game.core.login.contract

/**
 * What VerifyCodePresenter offers: checking a phone code, after its callback is set.
 */
interface PhoneCodeContract {
    fun verifyCode(phone: String, code: String, uid: String)

    fun setCallback()
}
