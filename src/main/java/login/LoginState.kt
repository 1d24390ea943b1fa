package login

/**
 * 是否已登录（SdkCore.handleLogin 置为 true）
 */
object LoginState {
    @JvmField
    var loggedIn = false
}
