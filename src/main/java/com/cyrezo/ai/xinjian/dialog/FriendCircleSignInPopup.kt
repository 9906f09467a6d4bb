/*
 * Shows a centered sign-in popup for one postcard: a row of five day cells, a picture, text, an
 * agent icon and name, and a gold amount. onCreate binds views, then click handlers, then data,
 * once and in that order, so setData must run before the popup is created. The day row is built in
 * a task posted to its layout, so today's cell references exist only after that task runs. A tap
 * on sign-in calls onSignIn, and updateSignState then switches the button and today's cell to the
 * signed look.
 */
package com.cyrezo.ai.xinjian.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.entity.FriendCirclePostcardBean
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FriendCircleSignInPopup(context: Context) : CenterPopupView(context) {

    private var dateLayout: LinearLayout? = null
    private var postcardImage: ImageView? = null
    private var contentView: TextView? = null
    private var agentIconView: ImageView? = null
    private var agentNameView: TextView? = null
    private var todayLabel: TextView? = null
    private var goldCountView: TextView? = null
    private var signInButton: ImageView? = null
    private var closeButton: ImageView? = null
    private var postcard: FriendCirclePostcardBean? = null
    /**
     * Set by the caller; a tap on sign-in before it is assigned does nothing, since onSignInClick
     * checks isInitialized.
     */
    lateinit var onSignIn: () -> Unit
    /**
     * Becomes true once fillDateViews finds a 1 at index 1 of the sign list, the day before today;
     * updateSignState uses it to pick the toast text.
     */
    private var continuous: Boolean = false

    /**
     * Today's cell, kept by fillDateViews so updateSignState can restyle it; both stay null until
     * the posted row build runs.
     */
    private var dayLabel: TextView? = null
    private var dayIcon: ImageView? = null
    // today is the third entry of the five-day row (starts two days back)
    private val todayIndex = 2

    override fun getImplLayoutId(): Int = R.layout.a4

    override fun onCreate() {
        super.onCreate()
        bindViews()
        bindClicks()
        bindData()
    }

    /**
     * bindData reads the bean only once, in onCreate, so a call after the popup is created changes
     * nothing on screen.
     */
    fun setData(bean: FriendCirclePostcardBean?) {
        postcard = bean
    }

    /**
     * The popup is destroyed after dismiss and ignores outside taps, so it closes only through the
     * close button or a dismiss call.
     */
    fun showPopup() {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .dismissOnTouchOutside(false)
            .shadowBgColor(ResourceUtils.getColor(R.color.a1))
            .navigationBarColor(ResourceUtils.getColor(R.color.a1))
            .isLightStatusBar(true)
            .asCustom(this)
            .show()
    }

    private fun bindViews() {
        dateLayout = findViewById(R.id.Xh)
        postcardImage = findViewById(R.id.Fe)
        contentView = findViewById(R.id.RA)
        agentIconView = findViewById(R.id.ce)
        agentNameView = findViewById(R.id.Lz)
        todayLabel = findViewById(R.id.Mz)
        goldCountView = findViewById(R.id.Zz)
        signInButton = findViewById(R.id.De)
        closeButton = findViewById(R.id.Jb)
    }

    private fun bindClicks() {
        closeButton?.setOnClickListener(::onCloseClick)
        signInButton?.setOnClickListener(::onSignInClick)
    }

    /**
     * With no bean, nothing is bound and no day row is built.
     */
    private fun bindData() {
        postcard?.run {
            val signList = signList
            setSignInTime(signList)
            GlideUtils.loadImage(context, pic, postcardImage!!, R.drawable.Qd, 8)
            contentView?.text = content
            goldCountView?.text = "+" + todayGoldCount
            GlideUtils.loadImage(context, agentIcon, agentIconView!!, R.drawable.I0, 360)
            agentNameView?.text = agentName
            todayLabel?.text = today
            // Signed only when the list has at least three entries and entry 2 is 1; for example
            // [0, 1, 1] is signed, while [1, 1] or null is not.
            val isSign = !(signList == null || signList.size < 3) && signList[todayIndex] == 1
            updateSignState(isSign)
        }
    }

    /**
     * Builds five labels from two days back to two days ahead in M.d form, with today's label
     * replaced by a string resource; on 3.5 it gives 3.3, 3.4, today, 3.6, 3.7, and Calendar
     * carries over month and year ends.
     */
    private fun setSignInTime(signList: ArrayList<Int>?) {
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat("M.d", Locale.getDefault())
        val today = sdf.format(calendar.time)
        calendar.add(Calendar.DAY_OF_YEAR, -2)
        val dateList = ArrayList<String>()
        for (i in 0..4) {
            val str = sdf.format(calendar.time)
            if (str == today) {
                dateList.add(ResourceUtils.getString(R.string.Nf))
            } else {
                dateList.add(str)
            }
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        // Posting defers the row build to the layout's message queue, so it runs after bindData's
        // updateSignState call has already returned.
        dateLayout?.post {
            fillDateViews(dateList, signList)
        }
    }

    private fun fillDateViews(dateList: ArrayList<String>, signList: ArrayList<Int>?) {
        if (dateList.isEmpty()) return
        val margin = ResourceUtils.dp2px(context, 8f)
        // The weight sum equals the cell count, and each cell below gets width 0 and weight 1, so
        // all cells share the row width equally.
        dateLayout?.weightSum = dateList.size.toFloat()
        for ((index, date) in dateList.withIndex()) {
            val dateView = LayoutInflater.from(context).inflate(R.layout.Z3, null)
            val label = dateView.findViewById<TextView>(R.id.SA)
            val icon = dateView.findViewById<ImageView>(R.id.Oc)
            label.text = date
            // Entry i of signList belongs to cell i; a null or short list leaves the remaining
            // cells unsigned.
            val isSign = signList != null && signList.isNotEmpty() && index < signList.size && signList[index] == 1
            if (index == 1 && isSign) {
                continuous = true
            }
            updateDayState(label, icon, isSign)
            if (index == todayIndex) {
                dayLabel = label
                dayIcon = icon
            }
            dateLayout?.addView(dateView)
            // The cell was inflated without a parent, so its LayoutParams exist only after
            // addView.
            val params = dateView.layoutParams as LinearLayout.LayoutParams
            params.width = 0
            params.weight = 1f
            // Every cell but the last gets the 8dp right margin as the gap.
            if (index < dateList.size - 1) {
                params.rightMargin = margin
            }
        }
    }

    /**
     * Signed days show the icon with one label background; unsigned days hide the icon and use the
     * other background.
     */
    private fun updateDayState(label: TextView?, icon: ImageView?, isSign: Boolean) {
        if (isSign) {
            icon?.visibility = View.VISIBLE
            label?.setBackgroundResource(R.drawable.Zc)
        } else {
            icon?.visibility = View.GONE
            label?.setBackgroundResource(R.drawable.Wc)
        }
    }

    @SensorsDataInstrumented
    private fun onCloseClick(v: View) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onSignInClick(v: View) {
        if (::onSignIn.isInitialized) {
            onSignIn.invoke()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * When sign is true, the button gets the signed image and stops being clickable. When isSign
     * is also true, a toast with todayGoldCount is shown, worded by continuous, and the toast is
     * skipped if the count is null. When called from bindData, the row does not exist yet, so only
     * the button changes; fillDateViews later styles today's cell from signList.
     */
    fun updateSignState(sign: Boolean, isSign: Boolean = false) {
        signInButton?.apply {
            if (sign) {
                if (isSign) {
                    postcard?.todayGoldCount?.let {
                        val quote = if (continuous) {
                            String.format(ResourceUtils.getString(R.string.k2), it)
                        } else {
                            String.format(ResourceUtils.getString(R.string.he), it)
                        }
                        ToastUtils.showCustomShortToast(quote)
                    }
                }
                setImageResource(R.drawable.s5)
                isClickable = false
            } else {
                setImageResource(R.drawable.xe)
            }
        }

        // Does nothing while dayLabel and dayIcon are still null.
        updateDayState(dayLabel, dayIcon, sign)
    }

}
