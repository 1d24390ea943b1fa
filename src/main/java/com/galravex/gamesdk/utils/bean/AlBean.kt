/*
 * Maps a JSON object with keys saf_appid and switch, defaulting to null and 0.
 */
package com.galravex.gamesdk.utils.bean

import com.fasterxml.jackson.annotation.JsonProperty

class AlBean {

    @JsonProperty("saf_appid")
    var saf_appid: String? = null
    @JsonProperty("switch")
    var switch = 0

}
