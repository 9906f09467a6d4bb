package com.cyrezo.ai.xinjian.entity

/**
 * Every field is a nullable string, and data class equality compares all nine.
 */
data class QQUserInfo(
    var openId: String?,
    var unionId: String?,
    var gender: String?,
    var nickname: String?,
    var headIcon: String?,
    var vip: String?,
    var level: String?,
    var is_yellow_vip: String?,
    var yellow_vip_level: String?
)
