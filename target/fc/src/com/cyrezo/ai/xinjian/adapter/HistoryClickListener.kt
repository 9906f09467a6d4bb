package com.cyrezo.ai.xinjian.adapter

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.cyrezo.ai.xinjian.entity.FriendCircleHistoryBean
import com.cyrezo.ai.xinjian.ui.activity.friendcircle.FriendCirclePublishActivity
import com.cyrezo.ai.xinjian.utils.SafeClickListener

/**
 * Handles clicks on a history row's text. It keeps the holder so it can read the text shown at
 * click time.
 */
class HistoryClickListener(
    private val mHistory: FriendCircleHistoryBean.History,
    private val mHolder: FriendCircleHistoryAdapter.VH,
    private val mAdapter: FriendCircleHistoryAdapter
) : SafeClickListener() {
    override fun onSafeClick(view: View?) {
        if (mHistory.isPublish) {
            // Placeholder text is non-empty only when it shows the empty-history hint. Otherwise a
            // tap on the blank text does nothing.
            if (!TextUtils.isEmpty(mHolder.binding.contentText.text)) {
                mAdapter.context.startActivity(Intent(mAdapter.context, FriendCirclePublishActivity::class.java))
            }
        } else {
            mAdapter.onItemClick(mHistory)
        }
    }
}
