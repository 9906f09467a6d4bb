package com.cyrezo.ai.xinjian.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.cyrezo.ai.xinjian.statistics.EventTracker
import com.cyrezo.ai.xinjian.ui.activity.PersonalPageActivity
import com.cyrezo.ai.xinjian.ui.activity.chatdetail.ChatDetailActivity
import com.cyrezo.ai.xinjian.ui.activity.personchat.PersonChatDetailActivity
import java.util.HashMap

object ProfileNavigator {
    const val TYPE_AGENT = "agent"
    const val TYPE_USER = "user"
    /**
     * Shared by every caller, so one click blocks openPersonalPage everywhere for a second.
     */
    private var lastClickTime: Long = 0

    /**
     * Other types, or a user id equal to the logged-in user, start nothing and track nothing.
     */
    fun openChat(context: Context?, type: String?, id: String?, cardClickConfig: String?) {
        var intent: Intent? = null
        if (TYPE_AGENT == type) {
            // 创建跳转到 ChatDetailActivity 的 Intent
            intent = Intent(context, ChatDetailActivity::class.java)
            intent.putExtra("intelligentAgentId", id)//agentId

            val params = HashMap<String, String>()
            EventTracker.fillParams(
                params,
                "1",
                "Moment_Agent_Click",
                "Click",
                "",
                "",
                "",
                "",
                "Agent",
                id,
                cardClickConfig,
                "",
                "",
                ""
            )
            EventTracker.trackEvent(
                "Moment_Agent_Click",
                params
            )
        } else if (TYPE_USER == type) {
            // No chat is opened with yourself.
            if (LoginSession.userId != id) {
                // 创建跳转到 PersonChatDetailActivity 的 Intent
                intent = Intent(context, PersonChatDetailActivity::class.java)
                intent.putExtra("chatPersonId", id)

                val params = HashMap<String, String>()
                EventTracker.fillParams(
                    params,
                    "1",
                    "Moment_User_Click",
                    "Click",
                    "",
                    "",
                    "",
                    "",
                    "User",
                    id,
                    cardClickConfig,
                    "",
                    "",
                    ""
                )
                EventTracker.trackEvent(
                    "Moment_User_Click",
                    params
                )
            }
        }

        // A null context still records the event but launches nothing. Non-Activity contexts need
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (context != null && intent != null) {
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    fun openPersonalPage(context: Context?, type: String?, id: String?, cardClickConfig: String?) {
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return
        }
        // The timestamp updates before the null-context check, so a call that launches nothing
        // still starts the one-second block.
        lastClickTime = System.currentTimeMillis()

        val intent = Intent(context, PersonalPageActivity::class.java)
        // "2" means agent, "0" means own profile and "1" means another user; an unknown type sends
        // no "type" extra.
        if (TYPE_AGENT == type) {
            intent.putExtra("type", "2")
        } else if (TYPE_USER == type) {
            if (LoginSession.userId == id) {
                intent.putExtra("type", "0")
            } else {
                intent.putExtra("type", "1")
            }
        }
        intent.putExtra("id", id)
        if (context != null) {
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
