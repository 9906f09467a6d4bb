/*
 * Bottom sheet listing friends who can be invited into a relation, with per-row invite buttons
 * whose taps go to the host through onInviteFriend along with the current relationType. The host
 * passes data through setInviteData(). If that happens before showing, onCreate() applies it; if
 * it happens afterwards, the list refreshes at once. After the host reports a sent invite through
 * markInvited(), that row's status changes, and on dismissal onHaveNewInvite fires once. One
 * Handler carries the delayed status and highlight resets, and beforeDismiss() clears it.
 */
package com.cyrezo.ai.xinjian.dialog

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.adapter.InviteFriendAdapter
import com.cyrezo.ai.xinjian.app.App
import com.cyrezo.ai.xinjian.entity.RelationInviteBean
import com.cyrezo.ai.xinjian.ui.activity.WebViewActivity
import com.cyrezo.ai.xinjian.utils.PaperPlaneUrls
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener

class FriendRelationAddPopup(context: Context) : BottomPopupView(context) {
    private var containerView: View? = null
    private var hintView: TextView? = null
    private var closeView: ImageView? = null
    private var recyclerView: RecyclerView? = null
    private var ruleView: TextView? = null
    private var initialized = false
    private var friendAdapter: InviteFriendAdapter? = null
    private var inviteBean: RelationInviteBean? = null
    var relationType: String? = null
    var relationName: String? = null
    private var highlightId: String? = null
    private val handler: Handler = Handler()
    private var inviteSent = false

    /**
     * Both callbacks are lateinit and optional: every call site checks isInitialized first, so
     * leaving them unset silences them rather than throwing.
     */
    lateinit var onHaveNewInvite : () -> Unit
    lateinit var onInviteFriend : (index:Int, userId : String?, friendUserId:String?, relationType : String?) -> Unit

    override fun onCreate() {
        super.onCreate()
        containerView = findViewById(R.id.Tn)
        hintView = findViewById(R.id.Xx)
        closeView = findViewById(R.id.Ib)
        recyclerView = findViewById(R.id.Co)
        ruleView = findViewById(R.id.Nv)
        // Sheet height is fixed at 70% of the screen, so a 2400 px tall display gives 1680 px; the
        // let block assigns it only when the container already has layout params.
        val height = (ResourceUtils.getDisplayMetrics().heightPixels * 0.7).toInt()

        containerView?.layoutParams?.height?.let {
           containerView?.layoutParams?.height = height
        }
        refreshList()
        bindListeners()
        initialized = true
    }

    /**
     * 更新对应位置好友的邀请状态
     */
    fun markInvited(position : Int,  userId : String? ,friendUserId : String?) {
        // This flag is set even when position is out of range, so beforeDismiss() still reports a
        // new invite.
        inviteSent = true
        var friendList = friendAdapter?.items
        if (friendList != null && friendList.isNotEmpty() && position < friendList.size) {
            val friend = friendList[position]
            friend!!.status = ResourceUtils.getString(R.string.e2)
            if (!TextUtils.isEmpty(friendUserId)) {
                // With a non-empty friendUserId the sent status is swapped for a second status
                // after 2000 ms; otherwise the first status stays.
                handler.postDelayed({
                    friend.status = ResourceUtils.getString(R.string.m0)
                    friendAdapter?.notifyItemChanged(position);
                }, 2000)
            }
            friendAdapter?.notifyItemChanged(position)
        }
    }

    private fun refreshList() {
        hintView?.text = String.format(ResourceUtils.getString(R.string.v6), relationName ?: "")
        if (inviteBean != null) {
            // The adapter and layout manager are created only once; later refreshes reuse them and
            // just resubmit the list.
            if (friendAdapter == null) {
                recyclerView?.layoutManager = LinearLayoutManager(context)
                friendAdapter = InviteFriendAdapter()

                friendAdapter!!.onInviteFriend = { index, userId, friendUserId ->
                    if (this@FriendRelationAddPopup::onInviteFriend.isInitialized) {
                        onInviteFriend(index, userId, friendUserId, relationType)
                    }
                }
                recyclerView?.adapter = friendAdapter
            }
            friendAdapter?.selectedId = highlightId
            val list = inviteBean?.simpleFriendVOList
            friendAdapter?.submitList(list)
            // Scrolls to the first row whose agentId or userId equals highlightId and clears the
            // highlight 1000 ms later; for example, a match at index 3 scrolls to row 3 and
            // redraws row 3 after the delay. Only that first match is handled.
            if (!TextUtils.isEmpty(highlightId) && list != null && list.isNotEmpty()) {
                val count = list.size
                for (i in 0 until count) {
                    if (highlightId == list[i].agentId || highlightId == list[i].userId) {
                        recyclerView?.scrollToPosition(i)
                        handler.postDelayed({
                            highlightId = null
                            friendAdapter?.selectedId = null
                            friendAdapter?.notifyItemChanged(i)
                        }, 1000)
                        break
                    }
                }
            }
        }
    }


    /**
     * 设置新的邀请消息
     */
    fun setInviteData(relationType: String?, relationName: String?, inviteBean: RelationInviteBean?,highlightId: String?) {
        this.relationName = relationName
        this.relationType = relationType
        this.highlightId = highlightId
        this.inviteBean = inviteBean
        // Before onCreate() has run, the views are null. The stored values are applied there instead.
        if (initialized) {
            refreshList()
        }
    }


    private fun bindListeners() {
        closeView?.setOnClickListener(View.OnClickListener {
            dismiss()
        })
        val config = App.switchConfig
        // The third SafeClickListener argument is true when no switch config is loaded or its
        // noMobile_createAgent1 is not 1; the click opens the agent-creation page with
        // from=relationship appended.
        ruleView?.setOnClickListener(object : SafeClickListener(1000, false, config == null || 1 != config.noMobile_createAgent1) {
            override fun onSafeClick(view: View?) {
                WebViewActivity.start(context, PaperPlaneUrls.createAgentUrl+ "?from=relationship", "")
            }
        })
    }

    override fun beforeDismiss() {
        super.beforeDismiss()
        // Drops pending status and highlight callbacks so none run after beforeDismiss(). onHaveNewInvite is
        // then invoked only if it was assigned and an invite was sent.
        handler.removeCallbacksAndMessages(null)
        if (inviteSent && ::onHaveNewInvite.isInitialized){
            inviteSent = false
            onHaveNewInvite!!()
        }
    }

    /**
     * 弹出列表
     */
    fun showPopup() {
        // The popup is destroyed on dismiss, so showing the list again needs a fresh instance.
        XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .isLightStatusBar(true)
                .asCustom(this)
                .show()

    }

    override fun getImplLayoutId(): Int {
        return R.layout.g4
    }
}
