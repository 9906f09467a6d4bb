/*
 * Shows a small popup menu with delete and edit entries for one AgentRecommendItem. The
 * constructor inflates the menu into the activity's content frame and keeps it invisible there, so
 * it is laid out and measured before it is shown. showAtAnchor later moves that view out of the
 * frame into the popup and opens it below or above the anchor, depending on its measured height.
 * Each entry calls its optional callback with recommendItem and then dismisses the popup.
 */
package com.cyrezo.ai.xinjian.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.Group
import com.gyf.immersionbar.ImmersionBar
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentRecommendItem
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener
import com.cyrezo.ai.xinjian.utils.setGroupClickListener

class AgentRecommendMenuWindow(activity: Activity, recommendItem: AgentRecommendItem?) : PopupWindow(activity) {

    /**
     * Both callbacks are optional. The click handlers check isInitialized, so an unset callback is
     * skipped and only the dismiss happens.
     */
    lateinit var onEdit : (AgentRecommendItem?) -> Unit
    lateinit var onDelete : (AgentRecommendItem?) -> Unit

    var recommendItem:AgentRecommendItem? = null
    var activity: Activity = activity
    private var deleteGroup: Group? = null
    private var editGroup: Group? = null
    private var contentView: View? = null
    private var contentParent: ViewGroup? = null

    init {
        this@AgentRecommendMenuWindow.recommendItem = recommendItem

        // Alpha 0 hides the popup's own background, so only the inflated menu shows.
        background.alpha = 0
        isOutsideTouchable = true
        isFocusable = true
        animationStyle = R.style.x5


        contentParent = activity.window.decorView.findViewById(android.R.id.content)
        // With attachToRoot true, inflate returns contentParent itself, so the lookups below
        // search the whole content frame, not just the inflated layout.
        val contentView = LayoutInflater.from(activity).inflate(R.layout.E6, contentParent, true)
        this@AgentRecommendMenuWindow.contentView = contentView.findViewById(R.id.T0)
        // INVISIBLE rather than GONE keeps the menu in layout, so it has a real measuredHeight
        // when showAtAnchor reads it.
        this@AgentRecommendMenuWindow.contentView?.visibility = View.INVISIBLE

        //删除
        deleteGroup = contentView.findViewById(R.id.km)
        editGroup = contentView.findViewById(R.id.lm)
        deleteGroup?.setGroupClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                if(::onDelete.isInitialized){
                    onDelete.invoke(this@AgentRecommendMenuWindow.recommendItem)
                }
                dismiss()
            }
        })

        //编辑
        editGroup?.setGroupClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                if(::onEdit.isInitialized){
                    onEdit.invoke(this@AgentRecommendMenuWindow.recommendItem)
                }
                dismiss()
            }
        })
    }

    /**
     * 设置编辑项的可见性
     * @param visibility
     */
    fun setEditVisibility(visibility:Int){
        editGroup?.visibility = visibility
    }

    fun showAtAnchor(anchorView: View){
        try {
            //获取锚点View在屏幕上的位置
            val location = IntArray(2)
            anchorView.getLocationOnScreen(location)

            val anchorWidth: Int = anchorView.width
            val anchorHeight: Int = anchorView.height

            contentView?.apply {
                // Posting delays the move until after the content frame's pending layout pass.
                post {
                    // The view must leave its current parent before setContentView, because a view
                    // can have only one parent.
                    contentParent?.removeView(contentView)
                    setContentView(contentView)
                    contentView?.visibility = View.VISIBLE
                    val measuredHeight:Int =  contentView?.measuredHeight?:0
                    val totalHeight = ResourceUtils.getDisplayMetrics().heightPixels - ImmersionBar.getNavigationBarHeight(anchorView.context)
                    // If the menu would run past the screen height minus ImmersionBar.getNavigationBarHeight, it opens
                    // above the anchor. For example, with anchor top 1800, anchor height 100, menu
                    // height 300 and a limit of 2100: 2200 > 2100, so the y offset is -(300 +
                    // 10dp).
                    if (location[1] + anchorHeight + measuredHeight > totalHeight){
                        this@AgentRecommendMenuWindow.showAsDropDown(anchorView, 0,  -(measuredHeight+ResourceUtils.dp2px(activity, 10F)))
                    }
                    else{
                        // The -10dp offset makes the menu overlap the anchor's bottom edge by
                        // 10dp.
                        this@AgentRecommendMenuWindow.showAsDropDown(anchorView, 0,  -ResourceUtils.dp2px(activity, 10F))
                    }
                }
            }

        }catch (ex:Exception){
            // Only exceptions thrown before post are caught here. The posted block runs later,
            // outside this try.
            ex.printStackTrace()
        }
    }
}
