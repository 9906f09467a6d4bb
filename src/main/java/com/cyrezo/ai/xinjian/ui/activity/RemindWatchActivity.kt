/*
 * Shows the user's friends in a list, lets the user pick up to ten of them to be reminded, and
 * returns the picks to the caller. init wires the views, reads any earlier picks from the
 * "remind_data" extra and asks UserAgentFriendPresenter for the friend list. On first data,
 * onUserAgentFriend builds the RemindWatchAdapter, pre-selects those picks and draws them. A strip
 * of avatars in checkedRoleLayout mirrors the selection and is redrawn on every change.
 * adjustCheckedLayout sizes that strip once the layout has a measured width. Both confirm routes
 * end in setResultAndFinish, which returns the adapter's selection under "remind_watch_data".
 */
package com.cyrezo.ai.xinjian.ui.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.contract.AgentFriendContract
import com.gyf.immersionbar.ImmersionBar
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.adapter.friend.RemindWatchAdapter
import com.cyrezo.ai.xinjian.api.ApiManager
import com.cyrezo.ai.xinjian.api.ApiService
import com.cyrezo.ai.xinjian.base.BaseActivity
import com.cyrezo.ai.xinjian.databinding.ActivityRemindWatchBinding
import com.cyrezo.ai.xinjian.dialog.RemindWatchPopup
import com.cyrezo.ai.xinjian.entity.UserAndAgentFriendBean
import com.cyrezo.ai.xinjian.presenter.UserAgentFriendPresenter
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener
import data.DataManager

/**
 * 选择提醒的好友，并将选中结果返回上一页
 */
class RemindWatchActivity : BaseActivity(), AgentFriendContract.View2 {
    private var presenter: UserAgentFriendPresenter? = null
    private lateinit var binding: ActivityRemindWatchBinding
    private var adapter: RemindWatchAdapter? = null
    /**
     * Upper bound on picks, handed to the adapter as maxSelectedNum and shown as the denominator
     * of the confirm count.
     */
    private val maxCount = 10
    /**
     * The avatar strip's width is split into this many equal cells.
     */
    private val columnCount = 5
    /**
     * avatarSize and spacing stay 0 until adjustCheckedLayout has run, so avatars drawn before
     * then get 0-size layout params.
     */
    private var avatarSize = 0
    private var spacing = 0
    /**
     * Picks from the caller, applied to the adapter only once a non-empty friend list arrives.
     */
    private var selectedFriends: ArrayList<UserAndAgentFriendBean.Friend>? = null

    private fun initViews() {
        binding.backIcon.setOnClickListener {
            finish()
        }
        // Posted rather than run now, because measuredWidth is 0 until the view has been measured.
        binding.checkedRoleLayout.post(Runnable { adjustCheckedLayout(this) })
        binding.openIcon.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                // With nothing picked the tap is ignored; openIcon is also INVISIBLE in that case.
                if (adapter?.selectedList.isNullOrEmpty()) {
                    return
                }
                val popup = RemindWatchPopup(context)
                popup.setData(adapter!!.selectedList)
                // Confirming in the popup writes its list back to the adapter, redraws the strip
                // and returns the result at once; a null list is treated as empty.
                popup.onConfirmSelected = {
                    adapter?.updateSelected(it ?: ArrayList())
                    binding.checkedRoleLayout.removeAllViews()
                    refreshCheckedRoles(it ?: ArrayList())
                    setResultAndFinish()
                }
                popup.showPopup()
            }
        })
        binding.checkedText.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                setResultAndFinish()
            }
        })
    }

    private fun bindAdapter(adapter: RemindWatchAdapter) {
        // Every selection change in the list rebuilds the avatar strip from scratch, because
        // refreshCheckedRoles only adds views.
        adapter.itemCheckedChanged = {
            binding.checkedRoleLayout.removeAllViews()
            refreshCheckedRoles(it)
        }
    }

    /**
     * Sets the confirm label and appends one avatar per picked friend, so callers must clear
     * checkedRoleLayout first or the avatars pile up. With 3 picks the label reads the confirm
     * text plus "(3/10)".
     */
    private fun refreshCheckedRoles(list: ArrayList<UserAndAgentFriendBean.Friend>) {
        val text: String

        if (list.isEmpty()) {
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift.
            binding.openIcon.visibility = View.INVISIBLE
            text = ResourceUtils.getString(R.string.remind_watch_confirm)
        } else {
            binding.openIcon.visibility = View.VISIBLE
            text = ResourceUtils.getString(R.string.remind_watch_confirm) + "(${list.size}/${maxCount})"
        }
        binding.checkedText.text = text

        // At most weightSum avatars are drawn; any picks beyond that count appear only in the
        // label.
        val limit = Math.min(binding.checkedRoleLayout.weightSum.toInt(), list.size)
        for (index in 0 until limit) {
            val friend = list[index]
            val imageView = ImageView(context)
            binding.checkedRoleLayout.addView(imageView)
            val layoutParams = imageView.layoutParams
            // addView gives the child LinearLayout params, which are edited in place to make a
            // square cell with a gap on its right.
            if (layoutParams != null) {
                val layoutParams = layoutParams as LinearLayout.LayoutParams
                layoutParams.height = avatarSize
                layoutParams.width = avatarSize
                layoutParams.rightMargin = spacing
            }
            GlideUtils.loadImage(context, friend.avatar, imageView, R.drawable.default_avatar, 360)
        }
    }

    private fun setResultAndFinish() {
        val intent = Intent()
        // If no friend list ever arrived, the adapter is null and the extra is null, but RESULT_OK
        // is still set.
        intent.putExtra("remind_watch_data", adapter?.selectedList)
        setResult(RESULT_OK, intent)
        finish()
    }

    private companion object {
        /**
         * Takes the activity explicitly and writes spacing and avatarSize back onto it. With a
         * measured width of 1000 px and a spacing of 12 px, avatarSize = (1000 - 12*5)/5 = 188.
         * The layout height then becomes 188 plus its top and bottom padding.
         */
        private fun adjustCheckedLayout(activity: RemindWatchActivity) {
            val lp = activity.binding.checkedRoleLayout
            activity.spacing = ResourceUtils.dp2px(activity.context, 4F)
            val width = lp.measuredWidth
            activity.avatarSize = (width - activity.spacing * activity.columnCount) / activity.columnCount
            val lpp = lp.layoutParams
            if (lpp != null) {
                lpp.height = activity.avatarSize + lp.paddingTop + lp.paddingBottom
                lp.layoutParams = lpp
            }
        }
    }

    override fun createPresenter() {
        val retrofit = ApiManager.getInstance().getRetrofit()
        val dataRepository = DataManager(retrofit.create(ApiService::class.java))
        presenter = UserAgentFriendPresenter(dataRepository)
        presenter?.attachView(this)
    }

    override fun init() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColorInt(resources.getColor(R.color.immersion_bar_color))
                .init()
        initViews()
        selectedFriends = intent.getSerializableExtra("remind_data") as ArrayList<UserAndAgentFriendBean.Friend>
        intent.getIntExtra("publicState", 1)
        presenter?.loadUserAgentFriend(1)
    }

    override fun onUserAgentFriend(bean: UserAndAgentFriendBean?) {
        val friends = bean?.data
        // An empty or missing list only shows the empty text; no adapter is created and the strip
        // is not drawn.
        if (friends.isNullOrEmpty()) {
            binding.emptyExplainText.visibility = View.VISIBLE
        } else {
            // The adapter is built once, on the first non-empty result, and reused for any later
            // result.
            if (adapter == null) {
                val layoutManager = LinearLayoutManager(context)
                binding.remindWatchList.layoutManager = layoutManager
                adapter = RemindWatchAdapter(supportFragmentManager)
                adapter!!.maxSelectedNum = maxCount
                binding.remindWatchList.adapter = adapter
                bindAdapter(adapter!!)
            }
            adapter?.submitList(bean?.data)
            binding.emptyExplainText.visibility = View.GONE
            // The earlier picks are applied after the list is submitted, then mirrored in the
            // avatar strip.
            adapter?.updateSelected(selectedFriends ?: ArrayList())
            binding.checkedRoleLayout.removeAllViews()
            refreshCheckedRoles(selectedFriends ?: ArrayList())

            // Sets the same label that refreshCheckedRoles just set, from the same selectedFriends
            // count.
            var text = ""
            if (selectedFriends.isNullOrEmpty()) {
                text = ResourceUtils.getString(R.string.remind_watch_confirm)
            } else {
                text = ResourceUtils.getString(R.string.remind_watch_confirm) + "(${selectedFriends?.size}/${maxCount})"
            }
            binding.checkedText.text = text
        }
    }

    /**
     * Ignores layoutResID and inflates the view binding instead; the call below is the View
     * overload. binding is lateinit, and every method here reads it.
     */
    override fun setContentView(layoutResID: Int) {
        binding = ActivityRemindWatchBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
