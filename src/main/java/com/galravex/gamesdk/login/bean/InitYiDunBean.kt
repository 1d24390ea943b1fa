/*
 * Holds a JSON-mapped businessId and an integer switch that stays 0 when absent.
 */
package com.galravex.gamesdk.login.bean

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * @packageName:com.galravex.gamesdk.login.bean
 */
class InitYiDunBean {
    @JsonProperty("businessId")
    var businessId: String? = null

    @JsonProperty("switch")
    var switch: Int? = 0
}
