/*
 * Plays one animation file from a local path, a single time, in the inflated AnimView. When
 * playback finishes or fails, it stops the view and reports the path through onCompleteOrFail on
 * the thread that created the view. The callback must be assigned before playback ends. If it is
 * not, completion is ignored and the view is not stopped.
 */
package com.cyrezo.ai.xinjian.widget

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.cyrezo.ai.xinjian.R
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import java.io.File

class GiftDynamicView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Bound to the constructing thread's looper, so the callback runs there whatever thread the
     * player reports from.
     */
    private val handler = Handler()
    lateinit var onCompleteOrFail : (String) -> Unit
    private var animView: AnimView? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.j4, this, true)
        animView = view.findViewById(R.id.q7)
    }

    fun playLocalFile(localPath: String) {
        animView?.visibility = View.VISIBLE
        val file = File(localPath)
        // A loop count of 1 plays the file a single time.
        animView?.setLoop(1)
        animView?.setAnimListener(object : IAnimListener {
            override fun onVideoStart() {}
            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {}
            override fun onVideoComplete() {
                if (::onCompleteOrFail.isInitialized) {
                    animView?.stopPlay()
                    handler.post {
                        onCompleteOrFail(localPath)
                    }

                }
            }

            override fun onVideoDestroy() {}

            // Failure takes the same path as completion, so the caller receives the path either
            // way and cannot tell the two apart.
            override fun onFailed(errorType: Int, errorMsg: String?) {
                onVideoComplete()
            }

        })
        animView?.startPlay(file)
    }
}
