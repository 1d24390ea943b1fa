/*
 * Holds a JSON-mapped integer repor_id and a long times, both null until set.
 */
package com.galravex.gamesdk.login.bean

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * @packageName:com.galravex.gamesdk.login.bean
 */
class JuLiangBean {
    @JsonProperty("repor_id")
    var repor_id: Int? = null

    @JsonProperty("times")
    var times: Long? = null
}
