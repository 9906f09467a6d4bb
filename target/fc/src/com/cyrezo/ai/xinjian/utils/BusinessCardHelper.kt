package com.cyrezo.ai.xinjian.utils

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.entity.BusinessCardBean
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage
import com.cyrezo.ai.xinjian.entity.personchat.ChatPersonInfo
import com.cyrezo.ai.xinjian.ui.activity.PersonalPageActivity

fun openPersonalPage(context: Context, type: String?, id: String?) {
    val intent = Intent(context, PersonalPageActivity::class.java)
    intent.putExtra("id", id)
    intent.putExtra("type", type)
    context.startActivity(intent)
}

fun bindHeader(iv: ImageView, message: ChatDetailMessage?, isRight: Boolean, userInfo: ChatPersonInfo?) {
    val context = iv.context
    // With no userInfo, the page is opened with an empty id.
    val userId = userInfo?.userId ?: ""
    // Right side is always "0"; left side is "1" for a non-null message, else "0".
    val type = if (isRight) {
        "0"
    } else {
        message?.let {
            "1"
        } ?: "0"
    }
    GlideUtils.loadImage(
        context,
        userInfo?.headIcon ?: "",
        iv,
        R.drawable.I0,
        360
    )
    iv.setOnClickListener(object : SafeClickListener() {
        override fun onSafeClick(v: View) {
            // type and userId are captured at bind time, not at click time.
            openPersonalPage(context, type, userId)
        }
    })
}

fun bindCard(context: Context, root: View, tv: TextView, iv: ImageView, position: Int, message: ChatDetailMessage?) {
    // A null or empty specialContent leaves the name, avatar and click listener as they were.
    if (message?.specialContent?.isNotEmpty() == true) {
        // Malformed JSON is caught and only logged, so the card may be left partly bound.
        try {
            val bean = Gson().fromJson(message.specialContent, BusinessCardBean::class.java)
            GlideUtils.loadImage(context, bean.avatar, iv, R.drawable.I0, 360)
            tv.text = bean.name
            root.setOnClickListener(object : SafeClickListener() {
                override fun onSafeClick(v: View?) {
                    // The agent check comes first, so an agent card opens type "2" even when its
                    // id matches the logged-in user.
                    val type = if (bean.agent) {
                        "2"
                    } else if (LoginSession.userId == bean.id) {
                        "0"
                    } else {
                        "1"
                    }
                    openPersonalPage(context, type, bean.id)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
