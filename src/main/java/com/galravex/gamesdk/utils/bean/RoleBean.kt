/*
 * Jackson fills roleName from the roleName key, else null.
 */
package com.galravex.gamesdk.utils.bean

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 游戏上报的角色信息
 */
class RoleBean {
    @JsonProperty("roleName")
    var roleName: String? = null
}
