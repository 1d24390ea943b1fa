package com.galravex.gamesdk.callback

/**
 * 退出登录回调（游戏方实现；SDK 目前只保存它）。
 */
interface ILogoutCallback
