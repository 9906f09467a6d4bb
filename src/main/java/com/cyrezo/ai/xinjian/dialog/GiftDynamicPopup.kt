/*
 * Centered, full-screen overlay that plays a gift animation file once from localPath and closes
 * itself when playback ends or fails. onCreate() starts playback on a new background thread. The
 * player listener then hands localPath back through onCompleteOrFail, if assigned, and posts
 * dismiss() through handler. showPopup() lets touches and clicks pass through to the screen behind
 * and turns off outside-touch dismissal, so outside taps do not close it.
 */
package com.cyrezo.ai.xinjian.dialog

import android.content.Context
import android.graphics.Color
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import java.io.File

class GiftDynamicPopup(context: Context, var localPath: String) : CenterPopupView(context) {
    private var animView: AnimView? = null
    lateinit var onCompleteOrFail: (String) -> Unit

    override fun onCreate() {
        super.onCreate()
        animView = findViewById(R.id.q7)
        // Playback is started from a new Thread each time onCreate() runs, and that thread ends
        // once playAnimation() returns.
        Thread {
            playAnimation(localPath)
        }.start()
    }

    /**
     * 弹出列表
     */
    fun showPopup() {
        val displayMetrics = ResourceUtils.getDisplayMetrics();
        XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .shadowBgColor(Color.parseColor("#01000000"))
                .navigationBarColor(ResourceUtils.getColor(R.color.h3))
                .isTouchThrough(true)
                .isClickThrough(true)
                .isLightStatusBar(true)
                .maxWidth(displayMetrics.widthPixels)
                .maxHeight(displayMetrics.heightPixels)
                .asCustom(this)
                .show()


    }

    fun playAnimation(localPath: String) {
        val file = File(localPath)
        // setLoop(1) asks for a single pass, so onVideoComplete() arrives after one play-through.
        animView?.setLoop(1)
        animView?.setAnimListener(object : IAnimListener {
            override fun onVideoStart() {
            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
            }

            // Completion and failure are handled alike. The callback gets localPath, playback
            // stops, then dismiss() is posted through handler.
            override fun onVideoComplete() {
                // stopPlay() is called only when onCompleteOrFail is assigned. dismiss() is posted
                // either way.
                if (this@GiftDynamicPopup::onCompleteOrFail.isInitialized) {
                    onCompleteOrFail(localPath)
                    animView?.stopPlay()
                }
                handler.post {
                    dismiss()
                }
            }

            override fun onVideoDestroy() {}
            // errorType and errorMsg are not passed on, so the host receives only localPath in
            // either case.
            override fun onFailed(errorType: Int, errorMsg: String?) {
                if (this@GiftDynamicPopup::onCompleteOrFail.isInitialized) {
                    onCompleteOrFail(localPath)
                    animView?.stopPlay()
                }
                handler.post {
                    dismiss()
                }

            }

        })
        animView?.startPlay(file)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.j4
    }
}
