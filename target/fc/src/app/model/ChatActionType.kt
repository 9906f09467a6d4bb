package app.model

/**
 * 操作类型
 */
enum class ChatActionType(val value:Int) {
    /**
     * value runs 1 to 7 in declaration order, so each value equals ordinal plus one.
     */
    HelpQuestionChat(1),
    SendGift(2),//送礼物
    CreateAgent(3),//创建智能体
    GoldChangeCash(4),//金币变现
    ChatInBigWorld(5),
    AddAgentFriend(6),//添加智能体好友
    PostFriendCircleContent(7),//朋友圈发布
}
