/*
 * Builds one clickable line from a list of likers. The line starts with a like icon, then lists
 * the names separated by a full-width comma, with a space after the last name. Each name gets its
 * own ClickableSpan, placed by a running index that must match how the string was built. The
 * custom movement method is installed so taps reach those spans. A null or empty list, or any
 * exception before setText, leaves the old text in place.
 */
package com.cyrezo.ai.xinjian.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.entity.FriendCircleBean
import com.cyrezo.ai.xinjian.utils.ClickableLinkMovementMethod
import com.cyrezo.ai.xinjian.utils.ProfileNavigator
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.ArrayList

/**
 * 朋友圈点赞人列表文本框
 */
class FriendCircleZanTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {
    /** 设置点赞列表  */
    fun setZanList(list: ArrayList<FriendCircleBean.FriendCircleInteract>?) {
        // Returns before touching the text, so a reused view keeps whatever it showed last.
        if (list == null || list.isEmpty()) {
            return
        }

        try {
            //1.拼接点赞者名字
            var text = StringBuilder(" ") //首位空格留给图标
            for (i in list.indices) {
                text.append(list[i].name)
                if (i != list.size - 1) {
                    text.append("，") //点赞多个人以逗号隔开
                } else {
                    text.append(" ") //最后一个后面空几个
                }
            }
            val spanableInfo = SpannableString(text.toString())


            //2.设置点赞图标
            val span = ImageSpan(context, R.drawable.T2)
            // The icon replaces the single leading space, covering offsets 0 to 1.
            spanableInfo.setSpan(span, 0, 1, 1)

            //3.设置点赞者名字的点击和颜色
            val colors = listOf(Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW, Color.GRAY)
            var index = 1
            for (i in list.indices) {
                val interact = list[i]
                // Offsets mirror the build loop: for names "Ab" and "Cd" the text is " Ab，Cd ", so
                // Ab spans 1..3, the index moves to 4, and Cd spans 4..6.
                val nameStart = index
                var nameEnd = index + interact.name.length

                val span1 = object : ClickableSpan() {
                    @SensorsDataInstrumented
                    override fun onClick(view: View) {
                        // Each span captures its own interact, so a tap opens the profile of the
                        // name it covers.
                        ProfileNavigator.openPersonalPage(context, interact.type, interact.targetId, interact.name)
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }

                    // No call to super, so the name is tinted but not underlined.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ResourceUtils.getColor(R.color.o2) //设置的值就是xml定义的值，不用加#号
                    }
                }
                // Skips empty names, which would give a zero-length span.
                if (nameStart in 0..<nameEnd && nameEnd > nameStart) {
                    spanableInfo.setSpan(span1, nameStart, nameEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }


                // The extra 1 steps over the one-character separator, either the comma or the
                // final space.
                index = nameEnd + 1
            }

            //4.最后把整个SpannableString设置到TextView
            setText(spanableInfo)
            movementMethod = ClickableLinkMovementMethod()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
