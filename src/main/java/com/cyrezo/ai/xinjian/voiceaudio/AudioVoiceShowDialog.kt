/*
 * Shows voice recording progress in a top-positioned XPopup panel. onCreate looks up the wave,
 * countdown, status and help views, and the caller then drives the panel through setTime,
 * setVoiceSize and setVoiceState while recording runs. setHelpShow and setVoiceDialogShowCoverView
 * only store values, which onCreate, onShow and onDismiss apply later. Every view field is
 * nullable and every update uses safe calls, so an update made before onCreate, or to waveView
 * after dismissal, changes nothing.
 */
package com.cyrezo.ai.xinjian.voiceaudio

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.lxj.xpopup.enums.PopupPosition

/**
 * description: 语音操作弹窗(语音 文本录入<文字变色、标题变化>、倒计时<波纹隐藏>)，
 * 波纹View
 */
class AudioVoiceShowDialog constructor(context: Context) :
    BasePopupView(context) {
    /**
     * Null until onCreate finds it; onDismiss releases it and sets it back to null.
     */
    private var waveView: AudioVoiceWaveView? = null
    private var stateBackgroundLayout: RelativeLayout? = null
    private var micIcon: ImageView? = null
    private var countdownText: TextView? = null
    private var finishText: TextView? = null
    private var statusText: TextView? = null
    private var helpLayout: RelativeLayout? = null
    private var coverView: View? = null
    //语音状态  0:录音中   1：语音转文字状态
    private var voiceState: Int = 0
    /**
     * Read only in onCreate and onShow, so setHelpShow has to run before one of them for the help
     * layout to change.
     */
    private var helpShow: Boolean? = true

    /**
     * 录音最大时长30s，需要在25s后提示
     */
    private val limitSeconds: Int = 25

    override fun onCreate() {
        super.onCreate()

        // Each lookup searches the layout returned by getInnerLayoutId; until these assignments
        // run, the setters below have nothing to update.
        waveView = findViewById(R.id.hD)
        stateBackgroundLayout = findViewById(R.id.nj)
        micIcon = findViewById(R.id.aa)
        countdownText = findViewById(R.id.kB)
        finishText = findViewById(R.id.mB)
        statusText = findViewById(R.id.UB)
        helpLayout = findViewById(R.id.x2)
        if (helpShow == true) {
            helpLayout?.visibility = View.VISIBLE
        } else {
            helpLayout?.visibility = View.GONE
        }
    }

    /**
     * Releases and drops the wave view. Until onCreate looks it up again, setTime and setVoiceSize leave
     * the waves untouched. The caller's cover view is hidden and stops taking focus and clicks.
     */
    override fun onDismiss() {
        super.onDismiss()
        if (waveView != null) {
            waveView?.release()
            waveView = null
        }
        if (coverView != null) {
            coverView?.visibility = View.GONE
            coverView?.isFocusable = false
            coverView?.isClickable = false
        }
    }

    /**
     * Makes the caller's cover view visible, focusable and clickable while the panel is up;
     * onDismiss undoes all three.
     */
    override fun onShow() {
        super.onShow()

        if (coverView != null) {
            coverView?.visibility = View.VISIBLE
            coverView?.isFocusable = true
            coverView?.isClickable = true
        }
        if (helpShow == true) {
            helpLayout?.visibility = View.VISIBLE
        } else {
            helpLayout?.visibility = View.GONE
        }
    }

    /**
     * Shows this instance as the popup content: anchored at the top, with no shadow and no
     * dragging, and not closed by taps outside it; isDestroyOnDismiss(true) asks XPopup to tear
     * the popup down once it closes.
     */
    fun showHelpPopup() {
        XPopup.Builder(context)
            .isLightStatusBar(true)
            .enableDrag(false)
            .popupPosition(PopupPosition.Top)
            .hasShadowBg(false)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .asCustom(this)
            .show()
    }

    fun setHelpShow(show: Boolean) {
        helpShow = show
    }

    /**
     * time 时间(s)
     * limitSeconds 限制录制描述 需提示语音的时长
     */
    fun setTime(time: Int) {
        // From 25 s on, the wave and the seconds counter are hidden, and the finish text counts
        // down the seconds left as limitSeconds + 5 - time; e.g. time 27 shows 3 and time 30 shows
        // 0.
        if (time >= limitSeconds) {
            waveView?.visibility = View.GONE
            countdownText?.visibility = View.GONE
            finishText?.visibility = View.VISIBLE
            finishText?.text = "${limitSeconds + 5 - time}''后将结束录音"
        } else {
            waveView?.visibility = View.VISIBLE
            countdownText?.visibility = View.VISIBLE
            finishText?.visibility = View.GONE
            countdownText?.text = "${time}''"
        }
    }

    //设置蒙版view
    fun setVoiceDialogShowCoverView(view: View?) {
        coverView = view
    }

    /**
     * 设置语音分贝。根据分贝值显示波纹
     */
    fun setVoiceSize(size: Int) {
        waveView?.updateVoiceSize(size)
    }

    /**
     * 设置当前语音状态
     *
     * param state
     * 0:录音中   1:语音转文字状态
     */
    fun setVoiceState(state: Int) {
        // voiceState starts at 0, so a first call with 0 returns here and the layout's own look
        // stays; only a change of value restyles the views.
        if (voiceState == state) {
            return
        }
        voiceState = state
        // Only 0 and 1 restyle; any other value is still stored, so a later call with 0 or 1
        // applies again.
        when (state) {
            0 -> {
                //录音
                stateBackgroundLayout?.setBackgroundResource(R.drawable.b2)
                micIcon?.setBackgroundResource(R.drawable.R0)
                statusText?.text = ResourceUtils.getResString(R.string.I9)
                statusText?.setTextColor(ResourceUtils.getResColor(R.color.o1))
            }
            1 -> {
                //语音转文字状态
                stateBackgroundLayout?.setBackgroundResource(R.drawable.e2)
                micIcon?.setBackgroundResource(R.drawable.S0)
                statusText?.text = ResourceUtils.getResString(R.string.H9)
                statusText?.setTextColor(ResourceUtils.getResColor(R.color.p3))
            }
        }
    }

    /**
     * BasePopupView inflates this layout as the popup content, and onCreate's findViewById calls
     * search it.
     */
    override fun getInnerLayoutId(): Int {
        return R.layout.V2
    }
}
