/*
 * Scans a QR code with the ZBar view and returns the decoded text to the caller. On success it
 * vibrates for 200 ms, sets RESULT_OK with the text under the "result" extra, and finishes.
 * Spotting starts in onStart and the camera stops in onStop, so scanning resumes whenever the
 * screen becomes visible again. A scan line loops on its own, fading in over 200 ms, sliding down
 * over 2000 ms and fading out over 200 ms; a fresh AnimatorSet then starts, and this repeats until
 * onDestroy cancels it.
 */
package com.cyrezo.ai.xinjian.ui.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Vibrator
import android.view.View
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zbar.ZBarView
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.cyrezo.ai.xinjian.base.BaseActivity
import com.cyrezo.ai.xinjian.databinding.ActivityQrScanBinding

class QRScanActivity : BaseActivity(), QRCodeView.Delegate {

    private var zbarView: ZBarView? = null
    private lateinit var binding: ActivityQrScanBinding
    /**
     * Each cycle replaces this with a new AnimatorSet, so it holds only the current cycle;
     * onDestroy cancels through it.
     */
    private var scanAnimator: AnimatorSet? = null

    override fun init() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .fullScreen(true)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()
        binding.zbarScanView.changeToScanQRCodeStyle()
        // The delegate receives onScanQRCodeSuccess and the other callbacks below.
        binding.zbarScanView.setDelegate(this)

        binding.ivBack.setOnClickListener{onCloseClick(it)}
        // 延迟执行动画，确保视图已经完成布局
        binding.flScanAnimParent.post { startScanAnimationAfterLayout() }
    }

    private fun onCloseClick(view: View?) {
        finish()
    }

    override fun onDestroy() {
        // The scanner view is released before the animation is cancelled and before the superclass
        // call.
        binding.zbarScanView.onDestroy()
        scanAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        binding.zbarScanView.startSpotAndShowRect()
    }

    override fun onStop() {
        binding.zbarScanView.stopCamera()
        super.onStop()
    }

    override fun setContentView(layoutResId: Int) {
        binding = ActivityQrScanBinding.inflate(getLayoutInflater())
        setContentView(binding.getRoot())
    }

    override fun createPresenter() {
    }

    /**
     * Camera open errors and brightness changes are ignored, and the screen stays open.
     */
    override fun onScanQRCodeOpenCameraError() {
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
    }

    /**
     * 在视图布局完成后开始扫描线动画
     */
    private fun startScanAnimationAfterLayout() {
        // Runs through post so that measuredHeight is filled in. With a 600 px container and a 4
        // px line, the line travels to 596, ending flush with the bottom edge.
        binding.flScanAnimParent?.let { container ->
            // 获取父容器的高度
            val containerHeight = container.measuredHeight.toFloat()
            // A missing scan line counts as 0 height.
            val scanLineHeight = binding.scanLine?.measuredHeight ?: 0

            // 确保截止位置不会溢出
            val finalTarget = containerHeight - scanLineHeight
            // 开始动画
            startScanLineAnimation(finalTarget)
        }
    }

    /**
     * 执行具体的扫描线动画
     */
    private fun startScanLineAnimation(targetY: Float) {
        binding.scanLine?.translationY = 0f // 确保初始位置为0

        // 创建淡入动画
        val fadeIn = ObjectAnimator.ofFloat(binding.scanLine, "alpha", 0f, 1f)
        fadeIn.duration = 200

        // 创建移动动画
        val moveDown = ObjectAnimator.ofFloat(binding.scanLine, "translationY", 0f, targetY)
        moveDown.duration = 2000

        // 创建淡出动画
        val fadeOut = ObjectAnimator.ofFloat(binding.scanLine, "alpha", 1f, 0f)
        fadeOut.duration = 200

        // 创建动画集合
        val animatorSet = AnimatorSet()
        // Played in sequence, one full cycle lasts 2400 ms.
        animatorSet.playSequentially(fadeIn, moveDown, fadeOut)
        scanAnimator = animatorSet

        // 监听动画结束事件以重置位置并重新开始动画
        animatorSet.addListener(object : Animator.AnimatorListener {
            // Each cycle's listener has its own flag. AnimatorSet.cancel calls onAnimationCancel
            // before onAnimationEnd, so the flag stops onAnimationEnd from starting another cycle.
            private var canceled = false

            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // 被取消时不再重新开始
                if (canceled) return
                // 重置位置并重新开始动画
                startScanLineAnimation(targetY)
            }

            override fun onAnimationCancel(animation: Animator) {
                canceled = true
            }
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet.start()
    }

    private fun vibrate2() {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(200)
    }

    /**
     * result may be null and is passed through unchanged in the returned Intent.
     */
    override fun onScanQRCodeSuccess(result: String?) {
        vibrate2()
        zbarView?.startSpotAndShowRect()
        val intent = Intent()
        intent.putExtra("result", result)
        setResult(RESULT_OK, intent)
        finish()
    }
}
