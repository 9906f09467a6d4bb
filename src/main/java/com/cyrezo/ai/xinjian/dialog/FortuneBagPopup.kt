/*
 * Shows a centered popup for one fortune bag from a chat and lets the user open it. onCreate looks
 * up the views, fills them from fortuneBag and message, then wires the click handlers. Tapping the
 * card spins the cover image and, one second later, calls openRedPacket on an IO thread and
 * handles the reply on the main thread. Depending on the reply, it opens FortuneBagDetailActivity
 * or shows a status title, posting a RedPacketStatusEvent on EventBus. The spinning animator, the
 * pending handler callback and the request's disposable are shared state that beforeDismiss tears
 * down.
 */
package com.cyrezo.ai.xinjian.dialog

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.api.ApiManager
import com.cyrezo.ai.xinjian.api.ApiService
import com.cyrezo.ai.xinjian.base.BaseResponse
import com.cyrezo.ai.xinjian.entity.FortuneBagBean
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage
import com.cyrezo.ai.xinjian.ui.activity.FortuneBagDetailActivity
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener
import com.cyrezo.ai.xinjian.utils.ToastUtils
import com.cyrezo.ai.xinjian.utils.setGroupClickListener
import data.DataManager
import event.RedPacketStatusEvent
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * convId and fortuneBag?.redPacketId identify the bag in both the open request and the extras
 * handed to the detail screen.
 */
class FortuneBagPopup(
    context: Context,
    var convId: String,
    var fortuneBag: FortuneBagBean?,
    var message: ChatDetailMessage?
) : CenterPopupView(context) {

    private var closeButton: ImageView? = null
    private var avatarView: ImageView? = null
    private var senderNameText: TextView? = null
    private var titleText: TextView? = null
    private var coverImage: ImageView? = null
    private var contentGroup: Group? = null
    private var cardView:View? = null
    private var rotationAnimator: ValueAnimator? = null
    private var disposable: Disposable? = null

    /**
     * The DataManager is built lazily, so the Retrofit service is only created on the first tap
     * that reaches requestFortuneBag.
     */
    private val apiService by lazy {
        DataManager(ApiManager.getInstance().getRetrofit().create(ApiService::class.java))
    }

    /**
     * The success, error and dismiss paths all call this, and the running check makes repeated
     * calls harmless.
     */
    private fun cancelRotation() {
        if (rotationAnimator?.isRunning == true) {
            rotationAnimator?.cancel()
        }
    }

    /**
     * This is only reached from the delayed handler post in the card click handler, so the cover
     * has already spun for about one second.
     */
    private fun requestFortuneBag() {
        apiService.openRedPacket(convId, fortuneBag?.redPacketId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :Observer<BaseResponse<FortuneBagBean>>{

                override fun onSubscribe(d: Disposable) {
                    // The disposable is kept so beforeDismiss() can cancel the request.
                    disposable = d
                }

                // The spin is stopped and the cover swapped for the content group before
                // branching, so every reply leaves the same layout. For code 0 with status 0 and
                // number 3, it opens the detail and posts (convId, id, 0, true). For status 1, it
                // sets the title from getStatusText(1) and posts (convId, id, 1, false).
                override fun onNext(resp: BaseResponse<FortuneBagBean>) {
                    cancelRotation()
                    contentGroup?.visibility = VISIBLE
                    coverImage?.visibility = INVISIBLE
                    if(resp.code == 0){
                        // If data is null, only the visibility change above takes effect, and no
                        // event is posted.
                        resp.data?.apply {
                            if(status == 0 && number > 0){
                                openDetail()
                                EventBus.getDefault().post(RedPacketStatusEvent(convId,fortuneBag?.redPacketId,0,true))
                            }else{
                                titleText?.text = getStatusText(status)
                                EventBus.getDefault().post(RedPacketStatusEvent(
                                    convId,fortuneBag?.redPacketId,this.status,false)
                                )
                            }
                        }

                    }else if(resp.code == 5204){
                        // Code 5204 takes the same outcome as a successful open, but the event is
                        // posted before openDetail here, the reverse of the code 0 branch.
                        EventBus.getDefault().post(RedPacketStatusEvent(convId,fortuneBag?.redPacketId,0,true))
                        openDetail()
                    }else{
                        ToastUtils.showCustomShortToast(resp.message)
                    }
                }

                // A failed request leaves the popup in the opened layout with an error toast, and
                // no event is posted.
                override fun onError(e: Throwable) {
                    cancelRotation()
                    ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.jb))
                    contentGroup?.visibility = VISIBLE
                    coverImage?.visibility = INVISIBLE
                }

                override fun onComplete() {

                }

            })
    }

    /**
     * Statuses 2 and 1 map to fixed string resources. Any other value, including null, falls back
     * to the bag's own title.
     */
    private fun getStatusText(status: Int?): String? {
        return when (status) {
            2 -> ResourceUtils.getString(R.string.c5)
            1 -> ResourceUtils.getString(R.string.g5)
            else -> fortuneBag?.title
        }
    }

    /**
     * The cover is shown only when received is false and status is 0. In every other case the
     * content group is shown, with the title from R.string.d5 if received is true, or from
     * getStatusText otherwise.
     */
    private fun bindData() {
        val status = fortuneBag?.status
        if (fortuneBag?.received == false && fortuneBag?.status == 0) {
            coverImage?.visibility = VISIBLE
            contentGroup?.visibility = GONE
            titleText?.text =fortuneBag?.title
        } else {
            coverImage?.visibility = INVISIBLE
            contentGroup?.visibility = VISIBLE
            titleText?.apply {
                text = if(fortuneBag!!.received){
                    ResourceUtils.getString(R.string.d5)
                }else{
                    getStatusText(status)
                }
            }
        }

        avatarView?.apply {
            // Loads the sender's head icon into the avatar with a height argument of 360.
            GlideUtils.loadImageWithHeight(this@FortuneBagPopup.context,message?.senderHeadIcon,this,360)
        }
        senderNameText?.text = message?.senderName
    }

    private fun setupListeners() {
        // Tapping the already-revealed content opens the detail screen directly, with no request.
        contentGroup?.setGroupClickListener(object : SafeClickListener(1000) {
            override fun onSafeClick(view: View?) {
                openDetail()

            }
        })
        cardView?.setOnClickListener(object : SafeClickListener(1000) {
            override fun onSafeClick(view: View?) {
                // While the animator is running, further taps are ignored, so a second spin and a
                // second request cannot start.
                if (rotationAnimator?.isRunning == true) return
                // Runs from 0 to 360 degrees every 1000 ms and repeats forever, so it stops only
                // through cancelRotation.
                rotationAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
                    duration = 1000
                    repeatCount = ValueAnimator.INFINITE
                    addUpdateListener {
                        val value = it.animatedValue as Float
                        coverImage!!.rotationY = value
                    }
                    start()
                }
                // The request is posted to the view's handler so that beforeDismiss can drop it if
                // the popup closes during the first turn.
                handler.postDelayed({
                    requestFortuneBag()
                }, 1000)
            }

        })
        closeButton?.setOnClickListener {
            dismiss()
        }
    }
    /**
     * All views are looked up from layout p3. Most later uses go through safe calls.
     */
    private fun initViews(){
        cardView = findViewById(R.id.pc)
        coverImage = findViewById(R.id.qc)
        contentGroup = findViewById(R.id.g9)
        avatarView = findViewById(R.id.Ze)
        senderNameText = findViewById(R.id.MB)
        titleText = findViewById(R.id.Iw)
        closeButton = findViewById(R.id.Hb)
    }
    /**
     * dismiss follows startActivity, so the popup closes as soon as the detail screen is launched.
     */
    private fun openDetail(){
        val intent = Intent(context,FortuneBagDetailActivity::class.java)
        intent.putExtra("convId",convId)
        intent.putExtra("redPacketId",fortuneBag?.redPacketId)
        context.startActivity(intent)
        dismiss()
    }

    /**
     * The views must be found before bindData and setupListeners touch them.
     */
    override fun onCreate() {
        super.onCreate()
        initViews()
        bindData()
        setupListeners()
    }
    override fun beforeDismiss() {
        // Clearing everything posted to handler drops a still-pending delayed request. Disposing then
        // cancels one already in flight, so no reply reaches the views after this runs.
        handler.removeCallbacksAndMessages(null)
        disposable?.dispose()
        cancelRotation()
        super.beforeDismiss()
    }

    /**
     * The popup is destroyed on dismiss and does not close on outside taps.
     */
    fun showPopup(){
        XPopup.Builder(context).isDestroyOnDismiss(true).dismissOnTouchOutside(false)
            .shadowBgColor(ResourceUtils.getColor(R.color.a1))
            .navigationBarColor(ResourceUtils.getColor(R.color.a1)).isLightStatusBar(true)
            .asCustom(this)
            .show()
    }
    override fun getImplLayoutId(): Int {
       return R.layout.p3
    }
}
