/*
 * Jackson fills protocol from the reply's protocol key, else null.
 */
package com.galravex.gamesdk.login.bean

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 用户协议
 */
class PrivacyBean {
    @JsonProperty("protocol")
    var protocol: String? = null
}
