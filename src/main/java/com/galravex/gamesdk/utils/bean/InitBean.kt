/*
 * Jackson-mapped holder of nullable app keys, app names and channels read from JSON; each field
 * stays null when its key is absent from the input.
 */
package com.galravex.gamesdk.utils.bean

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 初始化其他服务的参数
 */
class InitBean {
    @JsonProperty("ks_appkey")
    var ks_appkey: String? = null

    @JsonProperty("ks_appname")
    var ks_appname: String? = null

    /**
     * The JSON key here is spelled ks_channek, so only input using that exact key fills this
     * field.
     */
    @JsonProperty("ks_channek")
    var ks_channek: String? = null

    @JsonProperty("jl_appkey")
    var jl_appkey: String? = null

    @JsonProperty("jl_channel")
    var jl_channel: String? = null

    @JsonProperty("jl_appname")
    var jl_appname: String? = null

    @JsonProperty("umeng_appkey")
    var umeng_appkey: String? = null

    @JsonProperty("umeng_channel")
    var umeng_channel: String? = null

    @JsonProperty("plug_key")
    var plug_key: String? = null
}
