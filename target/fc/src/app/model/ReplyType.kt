package app.model

/**
 * Values start at 1, so zero matches no reply type here.
 */
object ReplyType {
    const val TEXT = 1
    const val IMAGE = 2
    const val VOICE = 3
}
