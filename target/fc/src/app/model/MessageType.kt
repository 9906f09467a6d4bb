package app.model

/**
 * 消息类型
 */
object MessageType {
    /**
     * Numbering starts at 0, unlike ReplyType, which starts at 1.
     */
    const val TEXT_MESSAGE = 0  //文本消息
    const val SYSTEM_MESSAGE = 1 //系统消息
    const val GIFT_MESSAGE = 2  //礼物消息
}
