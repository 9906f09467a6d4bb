/*
 * Holds one shared set of web page addresses, built by appending fixed paths to baseUrl, or, for
 * the two agreement pages, to the server setting. initUrls computes every field from the current
 * baseUrl, so a later change to baseUrl has no effect on them until initUrls is called again.
 */
package com.cyrezo.ai.xinjian.utils

object PaperPlaneUrls {
    /**
     * Lets Java callers reach the object through a static instance field.
     */
    @JvmField val instance = this
    private val devBaseUrl = "https://h5-dev.example"
    // The agentverse.server setting (a base URL ending in "/") stands for both web hosts.
    private val server = System.getProperty("agentverse.server")?.trimEnd('/')
    private val prodBaseUrl = server ?: "https://h5.example"
    /**
     * Mutable and nullable. Setting it to null and calling initUrls would put the text "null" in
     * front of every path.
     */
    var baseUrl: String? = prodBaseUrl // 默认使用生产环境
    var userAgreementUrl: String? = null
    var privacyPolicyUrl: String? = null
    var cpChatUrl: String? = null
    var chatUrl: String? = null
    var goldRunwayUrl: String? = null
    var chatRoomAnnouncementUrl: String? = null
    var createCpUrl: String? = null
    var feedbackUrl: String? = null
    var reportUrl: String? = null
    var agentDetailsUrl: String? = null
    var createAgentUrl: String? = null
    var agentAboutUrl: String? = null
    var ralsaNoUrl: String? = null
    var createAgentFromChatUrl: String? = null
    var createCpAgentUrl: String? = null
    var reportPageUrl: String? = null
    var userAvatarUrl: String? = null
    var advancedSettingsUrl: String? = null
    var rechargeAgreementUrl: String? = null
    var rechargeNoticeUrl: String? = null
    var exchangeCenterUrl: String? = null
    var exchangeDetailsUrl: String? = null
    var exchangeOperateUrl: String? = null
    var displayPublicSettingUrl: String? = null
    var makeMoneyUrl: String? = null
    var displayPublicSettingCpUrl: String? = null
    var makeMoneyCpUrl: String? = null
    var mbtiHomeUrl: String? = null
    var agentMemorySettingUrl: String? = null
    var appDetailUrl: String? = null

    /**
     * This block comes after all property initializers, so server and baseUrl already hold values
     * when initUrls runs. If it were moved above them, the addresses would be built from null.
     */
    init {
        initUrls()
    }

    fun initUrls() {
        // The two agreement pages use the server setting or their own default host, never baseUrl.
        userAgreementUrl = "${server ?: "https://web.example"}/user-agreement"
        privacyPolicyUrl = "${server ?: "https://web.example"}/privacy-policy"
        cpChatUrl = "$baseUrl/airplane-cp-chat"
        chatUrl = "$baseUrl/airplane-chat"
        goldRunwayUrl = "$baseUrl/gold-runway"
        chatRoomAnnouncementUrl = "$baseUrl/chat-room-announcement"
        createCpUrl = "$baseUrl/create-cp"
        feedbackUrl = "$baseUrl/feedback"
        reportUrl = "$baseUrl/report"
        agentDetailsUrl = "$baseUrl/agent-details"
        createAgentUrl = "$baseUrl/create-agent"
        agentAboutUrl = "$baseUrl/agent-about-details"
        ralsaNoUrl = "$baseUrl/agent-relation-details"
        // Carries its own query string, so callers must not add another "?".
        createAgentFromChatUrl = "$baseUrl/create-agent?from=chatroom"
        createCpAgentUrl = "$baseUrl/create-cp-agent"
        // Has the same value as reportUrl.
        reportPageUrl = "$baseUrl/report"
        userAvatarUrl = "$baseUrl/user-avatar"
        // Ends in an empty agent_id parameter; the caller appends the id.
        advancedSettingsUrl = "$baseUrl/advanced-settings?agent_id="
        rechargeAgreementUrl = "$baseUrl/recharge-agreement"
        rechargeNoticeUrl = "$baseUrl/recharge-notice"
        exchangeCenterUrl = "$baseUrl/exchange-center"
        exchangeDetailsUrl = "$baseUrl/exchange-details"
        exchangeOperateUrl = "$baseUrl/exchange-operate"
        displayPublicSettingUrl = "$baseUrl/display-public-setting-page"
        makeMoneyUrl = "$baseUrl/make-money-setting-page"
        displayPublicSettingCpUrl = "$baseUrl/display-public-setting-page-cp"
        makeMoneyCpUrl = "$baseUrl/make-money-setting-page-cp"
        mbtiHomeUrl = "$baseUrl/mbti-home"
        agentMemorySettingUrl = "$baseUrl/agent-memory-setting"
        // A fixed address that ignores both baseUrl and the server setting.
        appDetailUrl = "https://sj.qq.com/appdetail/com.example.app"
    }

}
