/*
 * Tracks the new-user welfare guide. The current guide id, step, shown flag and benefit live only
 * in memory. Whether each of three guides was seen is stored in the "welfare" SharedPreferences
 * and survives restarts. setGuideState and finishGuide reset the in-memory state, with -1 meaning
 * no active guide.
 */
package com.cyrezo.ai.xinjian.utils

import android.content.Context
import android.text.TextUtils
import app.model.ChatActionType as GuideType
import com.cyrezo.ai.xinjian.app.App
import com.cyrezo.ai.xinjian.entity.NewUserWelfareBean

/**
 * Description: 新人福利管理
 */
object WelfareGuide {
    @JvmField val instance = this
    var benefit: NewUserWelfareBean.NewUserBenefit? = null
    // 当前引导的id
    private var guideId = -1
    // 当前引导的步骤
    private var guideStep = -1
    private var guideShown = false

    fun getGuideId(): Int {
        return guideId
    }

    fun getGuideStep(): Int {
        return guideStep
    }

    fun getGuideShown(): Boolean {
        return guideShown
    }

    fun markGuideShown() {
        guideShown = true
    }

    fun setGuideState(id: Int, step: Int) {
        // Any negative id resets both fields, so setGuideState(-3, 2) leaves both id and step at
        // -1.
        if (id < 0) {
            guideId = -1
            guideStep = -1
        } else {
            guideId = id
            guideStep = step
        }
    }

    fun markHelpQuestionGuideSeen() {
        saveFlag(App.getInstance(), "welfare_help_question_guide", "1")
    }

    fun markPopUpGuideSeen() {
        saveFlag(App.getInstance(), "welfare_pop_up_guide", "1")
    }

    fun markSendGiftGuideSeen() {
        saveFlag(App.getInstance(), "welfare_send_gift_guide", "1")
    }

    fun completeMatchedGuide() {
        // Only the three listed action types end the guide here; any other active id is left
        // untouched.
        if (GuideType.HelpQuestionChat.value == guideId
            || GuideType.SendGift.value == guideId
            || GuideType.AddAgentFriend.value == guideId
            ) {
            finishGuide()
        }
    }

    fun isHelpQuestionGuideSeen(): Boolean {
        return isFlagSet(App.getInstance(), "welfare_help_question_guide")
    }

    fun isPopUpGuideSeen(): Boolean {
        return isFlagSet(App.getInstance(), "welfare_pop_up_guide")
    }

    fun isSendGiftGuideSeen(): Boolean {
        return isFlagSet(App.getInstance(), "welfare_send_gift_guide")
    }

    fun clearGuideShown() {
        guideShown = false
    }

    fun finishGuide() {
        DebugLog.debug("ALERT_10", "rest")
        // Also clears benefit, which setGuideState alone does not.
        setGuideState(-1, -1)
        benefit = null
    }

    private fun saveFlag(context: Context, key: String?, value: String?) {
        val sp = context.getSharedPreferences("welfare", Context.MODE_PRIVATE)
        val edit = sp.edit()
        edit.putString(key, value)
        // apply writes to disk asynchronously, but the in-memory preferences hold the value at
        // once, so an immediate isFlagSet call returns true.
        edit.apply()
    }

    private fun isFlagSet(context: Context, key: String?): Boolean {
        val sp = context.getSharedPreferences("welfare", Context.MODE_PRIVATE)
        // Any non-empty stored string counts as set; a missing key reads as the empty default.
        return !TextUtils.isEmpty(sp.getString(key, ""))
    }
}
