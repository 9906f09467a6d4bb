/*
 * A centered popup that greets a new user with a title built from a string resource and the given
 * name, and offers a close button and a "see" button. onCreate first looks up the views, then
 * fills the title, then wires the two clicks. The see button runs the caller's onClickSee before
 * closing, so callers must assign it before the popup can be tapped. showPopup hosts the view so
 * that touching outside does not close it, which leaves the buttons to end it.
 */
package com.cyrezo.ai.xinjian.dialog

import android.animation.ValueAnimator
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import io.reactivex.disposables.Disposable

// 新用户权益引导弹窗
class NewUserWelfareGuidePopup(
    context: Context,
    var name: String?
) : CenterPopupView(context) {

    private var disposable: Disposable? = null
    private var contentLayout: ConstraintLayout? = null
    private var titleView: TextView? = null
    private var closeView: ImageView? = null
    private var seeButton: ImageView? = null
    lateinit var onClickSee: () -> Unit
    private var animator: ValueAnimator? = null

    override fun onCreate() {
        super.onCreate()
        // findViews must run first: updateTitle and bindListeners read the fields it fills and
        // quietly do nothing where a field is null.
        findViews()
        updateTitle()
        bindListeners()
    }

    private fun updateTitle() {
        titleView?.let { view ->
            val format = ResourceUtils.getString(R.string.xh)
            // The name goes into the resource's format string as its single argument.
            val content = String.format(format, name)
            view.text = content
        }
    }

    private fun bindListeners() {
        closeView?.setOnClickListener {
            dismiss()
        }
        // onClickSee must be assigned before this tap, since reading an unset lateinit throws. It
        // runs before dismiss().
        seeButton?.setOnClickListener {
            onClickSee()
            dismiss()
        }
    }

    private fun findViews() {
        // Only these three fields are looked up here; the others declared above are not assigned
        // in this class.
        titleView = findViewById(R.id.bC)
        closeView = findViewById(R.id.Kc)
        seeButton = findViewById(R.id.Mc)
    }

    fun showPopup() {
        // Taps outside are ignored, and the shadow and navigation bar use the same color resource.
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .dismissOnTouchOutside(false)
            .shadowBgColor(ResourceUtils.getColor(R.color.a1))
            .navigationBarColor(ResourceUtils.getColor(R.color.a1))
            .isLightStatusBar(true)
            .asCustom(this)
            .show()
    }

    private fun reset() {
    }

    override fun beforeDismiss() {
        // Disposed before super.beforeDismiss(); a null disposable is skipped.
        disposable?.dispose()
        super.beforeDismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.i6
    }
}
