/*
 * Jackson maps each @JsonProperty key onto its field. A key missing from the reply keeps the
 * field's default: null for most fields, 0 for bind_phone and false for first_login. first_login
 * is private and is read only through is_first_login().
 */
package com.galravex.gamesdk.login.bean

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * 登录接口返回的用户数据（放入 Intent，故可序列化）
 */
class LoginBean : Serializable {
    @JsonProperty("uid")
    var uid: String? = null

    @JsonProperty("token")
    var token: String? = null

    @JsonProperty("userName")
    var userName: String? = null

    @JsonProperty("mobile")
    var mobile: String? = null

    @JsonProperty("ageStatus")
    var ageStatus: Int? = null

    @JsonProperty("open_chat_service")
    var open_chat_service: Int? = null

    @JsonProperty("chat_service")
    var chat_service: String? = null

    @JsonProperty("bind_phone")
    var bind_phone: Int? = 0

    @JsonProperty("is_first_login")
    private var first_login: Boolean? = false

    fun is_first_login(): Boolean? = first_login
}
