/*
 * Runs a three-step onboarding sheet that asks for a nickname, then a gender option, then a set of
 * hobby labels, and sends each answer to the server with updateUserProfile before moving on. The
 * integer step decides which page is shown, what the confirm button submits and how a server reply
 * is handled, and it only advances after a reply with code 0. Page text comes from the
 * UserGuideBean and is revealed by a Timer-driven typewriter whose ticks are posted to a Handler;
 * once the text is done, the options and confirm button fade in. The back button returns to
 * earlier pages without animation. onDismiss stops the timer and the request, then reports the
 * nickname, the bean and a completion flag to onGuideDismiss.
 */
package com.cyrezo.ai.xinjian.dialog

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.KeyboardUtils
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.adapter.FavoriteFriendLabelAdapter
import com.cyrezo.ai.xinjian.api.ApiManager
import com.cyrezo.ai.xinjian.api.ApiService
import com.cyrezo.ai.xinjian.base.BaseResponse
import com.cyrezo.ai.xinjian.entity.UserGuideBean
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener
import com.cyrezo.ai.xinjian.utils.SpaceItemDecoration
import com.cyrezo.ai.xinjian.utils.ToastUtils
import data.DataManager
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Timer
import java.util.TimerTask

/**
 * The bean supplies every title, prompt, button label and the hobby list for the three pages, so
 * the popup must be built with a fully populated bean.
 */
class NewUserGuidePopup(context: Context, var userGuideBean: UserGuideBean):BottomPopupView(context) {

    /**
     * Builds its own DataManager over the shared Retrofit ApiService; submitAnswer uses it for
     * every step's profile update.
     */
    val dataManager =
        DataManager(ApiManager.getInstance().getRetrofit().create(ApiService::class.java))

    /**
     * Main-side target for typewriter ticks, which fire on the Timer's background thread and must
     * be posted here before they touch views.
     */
    private var handler: Handler = Handler()
    /**
     * Shared by title and content typing; each typewrite call cancels the previous timer, so only
     * one text is ever being typed at a time.
     */
    private var typewriterTimer: Timer? = null

    private var counterView: TextView? = null
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var questionView: TextView? = null
    private var subtitleView: TextView? = null
    private var confirmButton: TextView? = null
    private var backButton: ImageView? = null
    private var closeButton: ImageView? = null
    private var stepIndicator: TextView? = null
    private var contentLayout: ConstraintLayout? = null
    private var nicknameInput: EditText? = null
    private var labelRecycler: RecyclerView? = null

    private var pageThreeView: View? = null
    private var pageTwoView: View? = null
    private var pageOneView: View? = null

    private var questionLayout: View? = null
    private var femaleOption: View? = null
    private var maleOption: View? = null
    private var otherOption: View? = null

    private var disposable: Disposable? = null

    /**
     * Current page, 1 to 3; it changes only in a successful onNext or in the back button handler.
     */
    private var step = 1
    /**
     * Number of characters currently revealed by the typewriter; typewrite resets it to 1 and
     * typeNextChar increments it once per tick.
     */
    private var typedCount = 1
    /**
     * Upper bound enforced on the nickname field by the text watcher, and also the denominator of
     * the counter text.
     */
    private val maxNameLength = 12
    /**
     * Alpha for a disabled confirm button; fadeInContent multiplies by it so the button fades in
     * already dimmed.
     */
    private val disabledAlpha = 0.35f
    private var nickname: String? = null
    private var gender: String? = null
    private var genderCode: String? = null

    private var selectedLabels: ArrayList<String>? = null

    /**
     * Mirrors the last value passed to setConfirmClickable, so the fade-in animation knows whether
     * to dim the button.
     */
    private var clickable = false

    /**
     * Becomes true only after the step-3 answer succeeds, and is passed to onGuideDismiss as the
     * completion flag.
     */
    private var finished = false

    /**
     * Optional callback; onDismiss checks isInitialized, so callers may leave it unset.
     */
    lateinit var onGuideDismiss: (String?, UserGuideBean, Boolean) -> Unit

    /**
     * Shows this view through XPopup with drag disabled, no automatic focus on the nickname field,
     * and the sheet moving up with the keyboard; destroy-on-dismiss means a dismissed instance is
     * not meant to be shown again.
     */
    fun showPopup() {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .isLightStatusBar(true)
            .moveUpToKeyboard(true)
            .navigationBarColor(Color.parseColor("#d3e0fc"))
            .autoFocusEditText(false)
            .enableDrag(false)
            .asCustom(this)
            .show()
    }

    override fun onCreate() {
        super.onCreate()
        initViews()
        bindEvents()
    }

    /**
     * Looks up every view once, then starts page one with its entrance animation; step is still 1
     * here.
     */
    private fun initViews() {

        // Stretches the root container to the full display height so the bottom sheet covers the
        // screen.
        val container = findViewById<View>(R.id.N4)
        val layoutParams = container.layoutParams
        layoutParams.height = ResourceUtils.getDisplayMetrics().heightPixels
        container.layoutParams = layoutParams

        closeButton = findViewById(R.id.Kc)
        backButton = findViewById(R.id.Hc)
        contentLayout = findViewById(R.id.M4)
        stepIndicator = findViewById(R.id.px)
        titleView = findViewById(R.id.xx)
        questionView = findViewById(R.id.nx)
        contentView = findViewById(R.id.mx)
        nicknameInput = findViewById(R.id.O7)
        counterView = findViewById(R.id.sx)

        questionLayout = findViewById(R.id.o5)
        femaleOption = findViewById(R.id.L4)
        maleOption = findViewById(R.id.I4)
        otherOption = findViewById(R.id.K4)

        subtitleView = findViewById(R.id.tx)

        pageOneView=findViewById(R.id.vl)
        pageTwoView = findViewById(R.id.wl)
        pageThreeView = findViewById(R.id.xl)

        labelRecycler=findViewById(R.id.wo)
        confirmButton = findViewById(R.id.lx)

        showPageOne(true)
    }

    /**
     * Creates a fresh two-column adapter for the hobbies of page three and wires its selection
     * callback to the subtitle counter and the confirm button.
     */
    private fun setupLabelList() {
        val layoutManager = GridLayoutManager(context, 2)
        labelRecycler?.setLayoutManager(layoutManager)
        // The spacing decoration is added only once, so that running this method again does not
        // stack extra padding around the items.
        if (labelRecycler?.getItemDecorationCount() == 0) {
            val spaceItemDecoration =
                SpaceItemDecoration(context, 8f, 8f, 8f, 8f)
            labelRecycler?.addItemDecoration(spaceItemDecoration)
        }
        val favoriteFriendLabelAdapter = FavoriteFriendLabelAdapter()
        favoriteFriendLabelAdapter.maxSelectCount= userGuideBean.pageThree.maxSelect
        val pageThree = userGuideBean.pageThree
        // Example: with minSelect 2, maxSelect 5 and three labels checked, the subtitle reads
        // title2 followed by "(3/5)" and the confirm button is enabled.
        favoriteFriendLabelAdapter.onCheckedChange = { hobbyList ->
            selectedLabels = hobbyList
            subtitleView?.let {
                it.text = "${pageThree.title2}(${selectedLabels?.size ?: 0}/${pageThree.maxSelect})"
            }
            this.setConfirmClickable(selectedLabels != null && selectedLabels!!.size >= pageThree.minSelect)
        }
        labelRecycler?.setAdapter(favoriteFriendLabelAdapter)
        favoriteFriendLabelAdapter.submitList(pageThree.hobbies)
    }



    /**
     * Shows the nickname page. With animation, the content slides up, then the title types after
     * 2000 ms, then the content types, then the question and button fade in; without animation,
     * all text is set at once.
     */
    private fun showPageOne(showAnimation: Boolean) {
        try {
            pageOneView?.visibility = View.VISIBLE
            pageTwoView?.visibility = View.GONE
            pageThreeView?.visibility = View.GONE
            backButton?.visibility = View.GONE

            // Gives page one a 100dp bottom margin; page two uses 60dp and page three keeps
            // whatever margin the previous page set.
            setQuestionLayoutBottomMargin(100f)

            val pageOne = userGuideBean.pageOne
            val pageOneTitle = pageOne.title
            stepIndicator?.text = step.toString()

            updateConfirmButton()

            // Hiding the options and button here leaves them invisible until fadeInContent shows
            // them at the end of the typing chain.
            if (showAnimation) {
                questionLayout?.visibility = View.INVISIBLE
                confirmButton?.visibility = View.INVISIBLE
                clearTexts()

                animateContentIn()
                typewrite(
                    titleView,
                    pageOneTitle,
                    2000,
                    null,
                    object : OnCompleteListener {
                        override fun onComplete() {
                            showContent(pageOne.content, pageOne.title2, showAnimation)
                        }
                    })
            } else {
                // Alpha is reset because a cancelled fade-in could have left the layout partly
                // transparent.
                questionLayout?.alpha = 1f
                questionLayout?.visibility = View.VISIBLE
                confirmButton?.visibility = View.VISIBLE

                showContent(pageOne.content, pageOne.title2, showAnimation)
                titleView?.text = pageOneTitle
                contentView?.text = pageOne.content
            }

            nicknameInput?.hint = pageOne.inputPrompt
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the gender page, with the nickname highlighted in a title built from the bean's format
     * string.
     */
    private fun showPageTwo(showAnimation: Boolean) {

        try {
            pageOneView?.visibility = View.GONE
            pageTwoView?.visibility = View.VISIBLE
            pageThreeView?.visibility = View.GONE
            backButton?.visibility = View.VISIBLE

            val pageTwo = userGuideBean.pageTwo

            stepIndicator?.text = step.toString()

            setQuestionLayoutBottomMargin(60f)

            updateConfirmButton()

            // The nickname is inserted into the title through the format string, so the bean's
            // title must contain a matching placeholder.
            val title = String.format(pageTwo.title, nickname)
            val positions = ArrayList<Int>()
            positions.add(0)
            // Highlights the range from 0 to the nickname length. For example, the nickname "Amy"
            // gives positions [0, 3]; a null nickname gives [0, 1].
            positions.add(if (nickname == null) 1 else nickname!!.length)

            if (showAnimation) {
                questionLayout?.visibility = View.INVISIBLE
                confirmButton?.visibility = View.INVISIBLE
                clearTexts()

                typewrite(
                    titleView,
                    title,
                    1000,
                    positions,
                    object : OnCompleteListener {
                        override fun onComplete() {
                            showContent(pageTwo.content, pageTwo.title2, showAnimation)
                        }
                    })
            } else {
                questionLayout?.alpha = 1f
                questionLayout?.visibility = View.VISIBLE
                confirmButton?.visibility = View.VISIBLE

                showContent(pageTwo.content, pageTwo.title2, false)
                showHighlightedText(titleView, title, positions)
                contentView?.text = pageTwo.content
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Shows the hobby page. The title is formatted with both nickname and gender, and the first
     * occurrence of each one in the result is highlighted.
     */
    private fun showPageThree(showAnimation: Boolean) {
        try {
            pageOneView?.visibility = View.GONE
            pageTwoView?.visibility = View.GONE
            pageThreeView?.visibility = View.VISIBLE
            backButton?.visibility = View.VISIBLE

            val pageThree = userGuideBean.pageThree

            stepIndicator?.text = step.toString()
            updateConfirmButton()

            val title = String.format(pageThree.title, nickname, gender)
            // Each highlight range is the first indexOf match plus the value's length. For
            // example, "Amy" found at index 4 gives the span 4 to 7.
            val nicknamePosition = title.indexOf(nickname!!)
            val nicknameEndPosition = nicknamePosition + nickname!!.length
            val genderPosition = title.indexOf(gender!!)
            val genderEndPosition = genderPosition + gender!!.length
            val positions = ArrayList<Int>()
            positions.add(nicknamePosition)
            positions.add(nicknameEndPosition)
            positions.add(genderPosition)
            positions.add(genderEndPosition)

            val contentTitle: String

            // The "(n/max)" suffix is added only when labels were already chosen, as when the page
            // is shown again after going back.
            if (selectedLabels.isNullOrEmpty()){
                contentTitle = pageThree.title2
            }else{
                contentTitle="${pageThree.title2}(${selectedLabels?.size ?: 0}/${pageThree.maxSelect})"
            }

            if (showAnimation) {
                questionLayout?.visibility = View.INVISIBLE
                confirmButton?.visibility = View.INVISIBLE
                clearTexts()

                typewrite(
                    titleView,
                    title,
                    200,
                    positions,
                    object : OnCompleteListener {
                        override fun onComplete() {
                            showContent(pageThree.content, contentTitle, showAnimation)
                        }
                    })


                // The adapter is rebuilt only when nothing is selected, so labels picked on an
                // earlier visit keep their adapter and checked state.
                if (selectedLabels.isNullOrEmpty()) {
                    setupLabelList()
                }
            } else {
                questionLayout?.alpha = 1f
                questionLayout?.visibility = View.VISIBLE
                confirmButton?.visibility = View.VISIBLE

                showContent(pageThree.content, contentTitle, showAnimation)
                showHighlightedText(titleView, title, positions)
                contentView?.text = pageThree.content
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wires the close button, the nickname field watcher, the three gender options, the confirm
     * button and the back button.
     */
    private fun bindEvents() {

        closeButton?.setOnClickListener { view: View? -> dismiss() }
        nicknameInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    if (s != null) {
                        // Strips surrounding whitespace, then cuts the text to maxNameLength;
                        // typing 13 characters leaves the first 12, and the cursor is clamped to
                        // 12.
                        var trimmed: CharSequence? = if (s.length > TextUtils.getTrimmedLength(s)) s.trim() else s
                        if ((trimmed?.length ?: 0) > maxNameLength) {
                            trimmed = trimmed?.subSequence(0, maxNameLength)
                        }
                        // setText re-enters this callback, but the new text already equals its
                        // trimmed form, so the second pass does not set the text again.
                        if (s != trimmed) {
                            val cursorPosition = nicknameInput?.selectionEnd ?: 0
                            nicknameInput?.setText(trimmed)
                            if (trimmed != null) {
                                nicknameInput?.setSelection(cursorPosition.coerceAtMost(trimmed.length))
                            }
                        }
                    }

                    // Reads the field after any rewrite, so the counter and the enabled state
                    // reflect the trimmed text.
                    val length = nicknameInput?.text?.length ?: 0
                    counterView?.text = "$length/$maxNameLength"
                    setConfirmClickable(length > 0)

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                } catch (e: java.lang.Error) {
                    e.printStackTrace()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Each option stores its string resource as gender; setGender then highlights the option
        // and derives genderCode from that text.
        maleOption?.setOnClickListener { view: View? ->
            gender = ResourceUtils.getString(R.string.b1)
            setGender(gender)
            setConfirmClickable(true)
        }
        femaleOption?.setOnClickListener { view: View? ->
            gender = ResourceUtils.getString(R.string.J4)
            setGender(gender)
            setConfirmClickable(true)

        }
        otherOption?.setOnClickListener { view: View? ->
            gender = ResourceUtils.getString(R.string.C4)
            setGender(gender)
            setConfirmClickable(true)

        }
        // What the confirm button submits depends on step; the step only advances once the server
        // reply comes back.
        confirmButton?.setOnClickListener(object : SafeClickListener() {


            override fun onSafeClick(v: View?) {

                if (step==1){
                    val inputNickname= nicknameInput?.text.toString().trim()
                    if (!TextUtils.isEmpty(inputNickname)) {
                        submitAnswer(inputNickname, null, null)
                    }
                }else if(step==2){
                    submitAnswer(null, genderCode, null)
                }else if(step==3){
                    // Joins the selected labels with commas; ["a", "b", "c"] becomes "a,b,c". An
                    // empty selection sends an empty string.
                    var labels=""
                    if (!selectedLabels.isNullOrEmpty()) {
                        val sz = selectedLabels!!.size
                        for (i in 0 until sz) {
                            labels+=selectedLabels!![i]
                            if (i < sz - 1) {
                                labels+=","
                            }
                        }
                    }
                    submitAnswer(null, null, labels)
                }


            }
        })
        // Goes back one page without animation; there is no back action on page one.
        backButton?.setOnClickListener(object : SafeClickListener() {


            override fun onSafeClick(v: View?) {

                // Stops any typing still running so that its ticks cannot overwrite the page being
                // restored.
                typewriterTimer?.cancel()

                // Re-applies the stored gender so that option stays highlighted and the confirm
                // button shows it and is enabled.
                if (step==3){
                    step=2
                    showPageTwo(false)
                    setGender(gender)
                    setConfirmClickable(true)
                }else if(step==2){
                    step=1
                    showPageOne(false)
                }
            }
        })
    }



    /**
     * Sends one answer field per step, with the other two left null, on the IO scheduler, and
     * handles the reply on the main thread.
     */
    private fun submitAnswer(
        nickname: String?,
        gender: String?,
        labels:String?
    ) {
        dataManager.updateUserProfile(
            nickname,
            gender,
            labels
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<*>> {
                public override fun onSubscribe(value: Disposable) {
                    disposable = value
                }

                // The reply is routed by the current step. A code other than 0 shows the server
                // message and leaves the page unchanged.
                public override fun onNext(result: BaseResponse<*>) {
                    if (result.code== 0) {
                        // Stores the trimmed nickname passed in here, not the field text, so the
                        // later titles use exactly what the server accepted.
                        if (step==1) {
                            KeyboardUtils.hideSoftInput(nicknameInput)
                            this@NewUserGuidePopup.nickname = nickname
                            step = 2
                            updateConfirmButton()
                            showPageTwo(true)

                        } else if (step==2) {
                            step = 3
                            updateConfirmButton()
                            showPageThree(true)

                            val pageThree=userGuideBean.pageThree
                            subtitleView?.let {
                                it.text = "${pageThree.title2}(${selectedLabels?.size ?: 0}/${pageThree.maxSelect})"
                            }

                        } else if (step == 3) {
                            // finished must be set before dismiss, because onDismiss reads it when
                            // it invokes onGuideDismiss.
                            finished=true
                            dismiss()
                        }
                    } else {
                        ToastUtils.showShortToast(result.message)
                    }
                }

                // Network or parsing failures show a fixed message resource and leave the step
                // unchanged.
                public override fun onError(e: Throwable) {
                    ToastUtils.showShortToastRes(R.string.jb)
                }

                public override fun onComplete() {
                }
            })
    }

    /**
     * Switches an option between its selected and unselected drawables.
     */
    private fun updateOptionBackground(view: View?, selected: Boolean) {
        if (selected) {
            view?.setBackgroundResource(R.drawable.ae)
        } else {
            view?.setBackgroundResource(R.drawable.wd)
        }
    }

    /**
     * The question text is set at once. With animation, the content types out (1000 ms delay on
     * page one, 100 ms otherwise) and then fadeInContent runs; without animation, pending typing
     * is stopped first.
     */
    private fun showContent(content: String, title: String, showAnimation: Boolean) {
        questionView?.text=content
        if (showAnimation){
            typewrite(contentView, content,if (step==1) 1000 else 100, null, object : OnCompleteListener {
                override fun onComplete() {
                    fadeInContent()
                }
            })
        }else{
            // Cancelling the timer does not remove ticks already posted, so the handler queue is
            // cleared as well; otherwise a stale tick could overwrite the content.
            typewriterTimer?.cancel()
            handler.removeCallbacksAndMessages(null)
            contentView?.text=content
        }
        subtitleView?.text = title
    }

    /**
     * Colours ranges given as consecutive start and end pairs in positions; a null or empty list,
     * or empty text, sets plain text.
     */
    private fun showHighlightedText(
        textView: TextView?,
        content: String?,
        positions: List<Int>?
    ) {
        if (positions == null || positions.isEmpty() || TextUtils.isEmpty(content)) {
            textView?.text = content
            return
        }

        try {
            //设置字体高亮
            val spannableStringBuilder = SpannableStringBuilder(content)
            var i = 0
            val size = positions.size
            while (i < size) {
                val start = positions[i]
                // Pairs that start beyond the text so far are skipped, and ends are clamped to the
                // text length. This lets the same positions be used while the text is still partly
                // typed.
                if (content!!.length >= start) {
                    val end = positions[i + 1].coerceAtMost(content.length)
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(ResourceUtils.getColor(R.color.p1)),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                i += 2
            }
            textView?.text = spannableStringBuilder
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    // Reveals the text one more character every 100 ms, starting after the given delay
    private fun typewrite(
        textView: TextView?,
        text: String,
        delay: Long,
        positions: List<Int>?,
        onCompleteListener: OnCompleteListener
    ) {
        // Every call starts a new timer from the first character, so whatever this TextView was
        // typing before is abandoned.
        try {
            typedCount = 1
            typewriterTimer?.cancel()

            typewriterTimer = Timer()

            val timerTask: TimerTask = object : TimerTask() {
                override fun run() {
                    handler.post {
                        typeNextChar(
                            text,
                            positions,
                            textView,
                            onCompleteListener
                        )
                    }
                }
            }
            // The first tick runs after the delay, then one every 100 ms. On the main thread,
            // "Hi!" with a 2000 ms delay shows "H" at 2000 ms and is complete at about 2200 ms.
            typewriterTimer!!.schedule(timerTask, delay, 100)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Runs on the main thread for one tick: it shows the first typedCount characters, highlighting
     * them if positions are given, and finishes the chain when the whole text is shown.
     */
    private fun typeNextChar(
        content: String,
        positions: List<Int>?,
        contentTextView: TextView?,
        onCompleteListener: OnCompleteListener
    ) {
        // Clamps the count so that empty or very short text still produces a valid subSequence;
        // for empty text the first tick shows nothing and completes.
        if (typedCount >= content.length) {
            typedCount = content.length
        }

        val subSequence = content.subSequence(0, typedCount)
        if (positions == null || positions.isEmpty()) {
            contentTextView?.text = subSequence
        } else {
            showHighlightedText(contentTextView, subSequence.toString(), positions)
        }

        // The timer is cancelled before onComplete, because onComplete may call typewrite again,
        // which creates the next timer.
        if (typedCount >= content.length) {
            typewriterTimer?.cancel()
            onCompleteListener.onComplete()
            return
        }

        typedCount++
    }

    /**
     * Slides the content layout up by 100dp to its original top margin over 800 ms while it fades
     * from 0 to 1.
     */
    private fun animateContentIn() {
        val layoutParams = contentLayout?.layoutParams as ConstraintLayout.LayoutParams

        val startMargin = ResourceUtils.dp2px(context, 100f)
        val topMargin = layoutParams.topMargin

        // Alpha is the distance travelled divided by the offset. At a density of 3, the offset is
        // 300px, so with a top margin of 20 the value 170 gives alpha 0.5.
        val start = topMargin + startMargin
        val end = topMargin

        val animator = ValueAnimator.ofInt(start, end)
        animator.setDuration(800)
        animator.addUpdateListener { valueAnimator: ValueAnimator ->
            val i = valueAnimator.getAnimatedValue() as Int
            contentLayout?.layoutParams = layoutParams
            layoutParams.topMargin = i
            contentLayout?.alpha = (start - i).toFloat() / startMargin
        }
        animator.start()
    }

    /**
     * Shows the question layout and the confirm button from transparent over 400 ms; it runs only
     * at the end of the animated typing chain.
     */
    private fun fadeInContent() {
        questionLayout?.alpha = 0f
        confirmButton?.alpha = 0f

        questionLayout?.visibility = View.VISIBLE
        confirmButton?.visibility = View.VISIBLE

        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.setDuration(400)
        animator.addUpdateListener { valueAnimator: ValueAnimator ->
            val value = valueAnimator.getAnimatedValue() as Float
            questionLayout?.alpha = value
            // A disabled button reaches only the dimmed alpha; at the animation midpoint it is 0.5
            // × 0.35 = 0.175.
            confirmButton?.alpha = if (!clickable) value * disabledAlpha else value
        }
        animator.start()
    }

    /**
     * Sets the label and enabled state of the confirm button for the current step from the bean
     * and the current input. On page two, the label includes the chosen gender once one is picked.
     */
    private fun updateConfirmButton() {
        if (step == 1) {
            confirmButton?.text = userGuideBean.pageOne.buttonName
            setConfirmClickable(!TextUtils.isEmpty(nicknameInput?.text.toString()))
        } else if (step == 2) {
            if (!TextUtils.isEmpty(this.gender)) {
                confirmButton?.text = "是$gender！"
                setConfirmClickable(true)
            } else {
                confirmButton?.text = userGuideBean.pageTwo.buttonName
                setConfirmClickable(false)
            }
        } else if (step == 3) {
            confirmButton?.text = userGuideBean.pageThree.buttonName
            setConfirmClickable(selectedLabels != null && selectedLabels!!.size >= userGuideBean.pageThree.minSelect)
        }
    }

    /**
     * Both the alpha and isClickable change together, and the flag is recorded for fadeInContent.
     */
    private fun setConfirmClickable(clickable: Boolean) {
        if (clickable) {
            confirmButton?.alpha = 1f
        } else {
            confirmButton?.alpha = disabledAlpha
        }
        confirmButton?.isClickable = clickable
        this@NewUserGuidePopup.clickable = clickable
    }

    /**
     * Clears all three highlights, then highlights the option whose string matches and sets
     * genderCode to "1", "2" or "3". Text that matches none leaves genderCode as it was.
     */
    private fun setGender(gender: String?) {
        updateOptionBackground(maleOption, false)
        updateOptionBackground(femaleOption, false)
        updateOptionBackground(otherOption, false)
        this.gender = gender

        updateConfirmButton()

        if (gender == ResourceUtils.getString(R.string.b1)) {
            updateOptionBackground(maleOption, true)
            genderCode = "1"
        } else if (gender == ResourceUtils.getString(R.string.J4)) {
            updateOptionBackground(femaleOption, true)
            genderCode = "2"
        } else if (gender == ResourceUtils.getString(R.string.C4)) {
            updateOptionBackground(otherOption, true)
            genderCode = "3"
        }
    }

    /**
     * Converts dp to pixels and reassigns the params so the new bottom margin takes effect in the
     * layout.
     */
    private fun setQuestionLayoutBottomMargin(dpValue: Float) {
        val layoutParams = this.questionLayout?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomMargin = ResourceUtils.dp2px(getContext(), dpValue)
        this.questionLayout?.layoutParams = layoutParams
    }

    /**
     * Blanks the title and content before typing starts, so no text from an earlier page shows
     * during the delay.
     */
    private fun clearTexts() {
        titleView?.text = null
        contentView?.text = null
    }

    /**
     * BottomPopupView inflates this layout as the sheet's content, before onCreate runs initViews.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.c6
    }

    /**
     * Cleans up before reporting: queued ticks, the timer and the latest request are stopped, so
     * none of them can update views after the callback.
     */
    override fun onDismiss() {
        handler.removeCallbacksAndMessages(null)
        typewriterTimer?.cancel()
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
        // The callback receives the last accepted nickname, the bean and whether step 3 succeeded;
        // closing early reports false.
        if(this::onGuideDismiss.isInitialized){
            onGuideDismiss.invoke(nickname,userGuideBean,finished)
        }
        super.onDismiss()
    }

    /**
     * Callback run when a typewriter text has been fully revealed; it is used to chain the title,
     * then the content, then the fade-in.
     */
    fun interface OnCompleteListener {
        fun onComplete()
    }
}
