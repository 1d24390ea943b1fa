package com.galravex.gamesdk.callback

/**
 * 实名认证回调（游戏方实现；SDK 目前只保存它）。
 */
interface IIdentificationCallback
