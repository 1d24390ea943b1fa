package com.galravex.gamesdk.callback

/**
 * 刷新 token 回调（游戏方实现；SDK 目前只保存它）。
 */
interface RefreshTokenCallback
