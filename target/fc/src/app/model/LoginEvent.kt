package app.model

// 登录事件类型
enum class LoginEvent {
    /**
     * Ordinals follow declaration order, so reordering changes any stored or compared ordinal.
     */
    LOGIN, LOGIN_OUT, LOGIN_OFF, UNKNOWN
}
