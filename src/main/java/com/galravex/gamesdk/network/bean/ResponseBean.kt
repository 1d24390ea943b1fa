package com.galravex.gamesdk.network.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * The backend's reply: code 200 is success, msg is the server's message, data the payload.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ResponseBean<T>(
    @JsonProperty("code") val code: Int = 0,
    @JsonProperty("msg") val msg: String? = null,
    @JsonProperty("data") val data: T? = null
) : Serializable
