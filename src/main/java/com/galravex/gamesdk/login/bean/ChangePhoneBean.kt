package com.galravex.gamesdk.login.bean

import java.io.Serializable

/**
 * forgetPasswordV3 的返回数据；调用方不读取其中字段
 */
class ChangePhoneBean : Serializable
