package app.sdk.core.base.mvp

/**
 * MVP 视图（BaseMvpActivity 实现）
 */
interface BaseView
