package com.galravex.gamesdk.callback

/**
 * 支付成功回调（游戏方实现；SDK 目前只保存它）。
 */
interface IPaySuccessCallback
