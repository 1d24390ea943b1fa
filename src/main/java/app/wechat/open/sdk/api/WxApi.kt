package app.wechat.open.sdk.api

/** A WeChat open API client. */
interface WxApi
