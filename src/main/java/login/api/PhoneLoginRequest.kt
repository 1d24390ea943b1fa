/*
 * Reuses LoginRequest's LoginBean reply decoding, changing only the request path.
 */
package login.api

class PhoneLoginRequest: LoginRequest() {
    override fun url(): String {
        return "/api/user/phoneLogin"
    }
}
