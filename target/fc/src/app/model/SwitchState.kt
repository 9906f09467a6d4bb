package app.model

/**
 * 开关状态 0-关 1-开
 */
object SwitchState {
    /**
     * These are Int flags, not Boolean. Only 0 and 1 are defined.
     */
    const val ON = 1
    const val OFF = 0
}
