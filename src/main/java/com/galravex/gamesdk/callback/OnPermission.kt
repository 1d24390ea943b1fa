/*
 * Both methods get the permission list, possibly null, and the all flag.
 */
package com.galravex.gamesdk.callback

/**
 * 权限检查结果：授权走 hasPermission，未授权走 noPermission。
 */
interface OnPermission {
    fun hasPermission(permissions: MutableList<String>?, all: Boolean)

    fun noPermission(permissions: MutableList<String>?, all: Boolean)
}
