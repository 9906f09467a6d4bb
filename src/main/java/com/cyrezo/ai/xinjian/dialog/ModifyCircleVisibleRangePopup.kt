/*
 * A bottom popup with a confirm button and a cancel button. Confirm opens VisibleRangeActivity for
 * a result, passing the current visibility state and the friend circle id, and then closes the
 * popup; cancel only closes it. The result goes to the fragment given through setStartFragment if
 * one was set, or else to the context when it is an Activity. If neither applies, nothing is
 * launched, but the popup still closes. Call setStartFragment before the confirm tap for it to
 * take effect, and call showPopup to build the XPopup host and display this view.
 */
package com.cyrezo.ai.xinjian.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.ui.activity.friendcircle.VisibleRangeActivity
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener

// 修改好友圈可见范围
class ModifyCircleVisibleRangePopup(
    context: Context,
    var friendCircleId: String,
    var publicState: Int,
    var requestCode: Int
) : BottomPopupView(context) {

    /**
     * Stays null unless setStartFragment is called, and receives the activity result when set.
     */
    private var startFragment: Fragment? = null

    /**
     * Views exist only after super.onCreate(), so the lookups must follow it.
     */
    override fun onCreate() {
        super.onCreate()
        val btnSure = findViewById<TextView>(R.id.Ry)
        val btnCancel = findViewById<TextView>(R.id.pu)

        btnSure.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                val intent = Intent(context, VisibleRangeActivity::class.java)
                intent.putExtra("visible_range", publicState)
                intent.putExtra("friendCircleId", friendCircleId)
                // The fragment wins over the Activity context, so its onActivityResult gets
                // requestCode back instead of the activity's.
                if (startFragment != null) {
                    startFragment?.startActivityForResult(intent, requestCode)
                } else if (context is Activity) {
                    (context as Activity).startActivityForResult(intent, requestCode)
                }
                // Runs after either branch, and also when no fragment or Activity was available to
                // launch from.
                dismiss()
            }
        })

        btnCancel.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                dismiss()
            }
        })
    }

    fun showPopup() {
        // Wraps this view in a new XPopup host each call; destroy-on-dismiss tears the view down
        // once it closes.
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .isLightStatusBar(true)
            .navigationBarColor(ResourceUtils.getColor(R.color.ef))
            .asCustom(this)
            .show()
    }

    fun setStartFragment(startFragment: Fragment) {
        this.startFragment = startFragment
    }

    override fun getImplLayoutId(): Int {
        return R.layout.w5
    }
}
