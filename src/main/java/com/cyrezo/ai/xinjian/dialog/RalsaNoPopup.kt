/*
 * Bottom-sheet popup for editing a chat agent's user-facing settings: title, gender, initial
 * relation, expected relation and supplementary text. onCreate looks up the views, fills them from
 * agentInfo, then attaches listeners. The chosen gender lives in a private field and is shown by
 * restyling three buttons. Each relation row shows either a chosen description or the R.string.fh
 * placeholder, and save turns the placeholder back into null. Clicking a relation row only fires a
 * callback, and the choice list opens through showInitRelationPicker or
 * showExpectedRelationPicker, which take the options from outside. setKeyboardHeight pads a bottom
 * spacer so the supplement field can scroll into view.
 */
package com.cyrezo.ai.xinjian.dialog

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.KeyboardUtils
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.entity.RalsaNoBean
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailAgentInfo
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener

/**
 * When agentInfo is null, bindAgentInfo changes nothing, so every view keeps its layout default
 * and gender stays null.
 */
class RalsaNoPopup(context: Context, var agentInfo: ChatDetailAgentInfo?) : BottomPopupView(context) {

    private var titleEdit: EditText? = null
    /**
     * Written only by setGender and passed unchanged to onSave, so it is null until a gender is
     * chosen or supplied by agentInfo.
     */
    private var gender: String? = null
    /**
     * The callbacks are lateinit, and every click handler checks isInitialized first, so an
     * unassigned callback turns that click into a no-op instead of throwing.
     */
    lateinit var onSave: (String, String?, String?, String, String?) -> Unit //title, gender, initialRelation, supplementary, expectedRelation
    lateinit var onInitialRelation: () -> Unit
    lateinit var onExceptRelation: () -> Unit
    private var maleButton: View? = null
    private var femaleButton: View? = null
    private var genderlessButton: View? = null
    private var scrollView: ScrollView? = null
    private var supplementEdit: EditText? = null
    private var maleLabel: TextView? = null
    private var femaleLabel: TextView? = null
    private var genderlessLabel: TextView? = null
    private var initRelationView: TextView? = null
    private var expectedRelationView: TextView? = null
    private var saveView: TextView? = null
    private var bottomSpaceView: View? = null
    private var initRelationIcon: ImageView? = null
    private var expectedRelationIcon: ImageView? = null
    private var closeButton: ImageView? = null


    override fun getImplLayoutId(): Int = R.layout.o1

    override fun onCreate() {
        super.onCreate()
        // Views must be bound first: bindAgentInfo and bindListeners reach them through nullable
        // fields, and every ?. call on a still-null field would silently do nothing.
        bindViews()
        bindAgentInfo()
        bindListeners()
    }

    private fun bindAgentInfo(){
        agentInfo?.let{
            titleEdit?.setText(it.titleForUser)
            setGender(it.genderForUser)
            supplementEdit?.setText(it.supplementarySettings)
            // An empty relation shows the placeholder string, and the save handler compares
            // against that same string to send null.
            initRelationView?.text = if(TextUtils.isEmpty(it.initRelation)) ResourceUtils.getString(R.string.fh) else it.initRelation
            expectedRelationView?.text = if(TextUtils.isEmpty(it.expectedRelation)) ResourceUtils.getString(R.string.fh) else it.expectedRelation
        }
    }

    private fun bindListeners() {
        closeButton?.setOnClickListener {
            dismiss()
        }
        saveView?.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                // If onSave was never assigned, pressing save does nothing at all.
                if (this@RalsaNoPopup::onSave.isInitialized) {
                    val gender = gender
                    // The placeholder maps to null; any other text, such as a description picked
                    // in showChoicePopup, is passed as-is.
                    val initRelation = initRelationView?.text.toString().let {
                        val emptyRelation = ResourceUtils.getString(R.string.fh)
                        if (emptyRelation == it) {
                            null
                        } else {
                            it
                        }
                    }
                    val expectRelation = expectedRelationView?.text.toString().let {
                        val emptyRelation = ResourceUtils.getString(R.string.fh)
                        if (emptyRelation == it) {
                            null
                        } else {
                            it
                        }
                    }
                    // Title and supplement are sent even when empty, and the popup is not
                    // dismissed here.
                    onSave(
                        titleEdit?.text.toString(),
                        gender, initRelation, supplementEdit?.text.toString(), expectRelation
                    )
                }
            }
        })
        maleButton?.setOnClickListener {
            setGender("MALE")
        }
        femaleButton?.setOnClickListener {
            setGender("FEMALE")
        }
        genderlessButton?.setOnClickListener {
            setGender("GENDERLESS")
        }
        initRelationView?.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                if (this@RalsaNoPopup::onInitialRelation.isInitialized) {
                    onInitialRelation.invoke()
                }
            }
        })
        // The icon forwards to performClick so it runs the same guarded listener as the text row.
        initRelationIcon?.setOnClickListener {
            initRelationView?.performClick()
        }
        expectedRelationView?.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                if (this@RalsaNoPopup::onExceptRelation.isInitialized) {
                    onExceptRelation.invoke()
                }
            }
        })
        expectedRelationIcon?.setOnClickListener {
            expectedRelationView?.performClick()
        }
    }

    private fun bindViews() {
        maleButton = findViewById(R.id.gh)
        scrollView = findViewById(R.id.gp)
        titleEdit = findViewById(R.id.G7)
        maleLabel = findViewById(R.id.Fy)
        femaleButton = findViewById(R.id.Pg)
        femaleLabel = findViewById(R.id.Gw)
        genderlessButton = findViewById(R.id.Ug)
        genderlessLabel = findViewById(R.id.Vw)
        initRelationView = findViewById(R.id.Px)
        initRelationIcon = findViewById(R.id.ld)
        supplementEdit = findViewById(R.id.d8)
        expectedRelationView = findViewById(R.id.yw)
        expectedRelationIcon = findViewById(R.id.mc)
        saveView = findViewById(R.id.uA)
        bottomSpaceView = findViewById(R.id.h2)
        closeButton = findViewById(R.id.pe)
    }

    override fun beforeDismiss() {
        super.beforeDismiss()
        KeyboardUtils.hideSoftInput(titleEdit)
    }

    /**
     * Selected and unselected states differ in both background drawable and label colour.
     */
    private fun updateGenderButton(button: View?, textView: TextView?, selected: Boolean) {
        if (selected) {
            button?.setBackgroundResource(R.drawable.Xd)
            textView?.setTextColor(ResourceUtils.getColor(R.color.o2))
        } else {
            button?.setBackgroundResource(R.drawable.wd)
            textView?.setTextColor(ResourceUtils.getColor(R.color.i2))
        }
    }

    private fun showChoicePopup(
        list: ArrayList<RalsaNoBean.Enum>?, contentView: TextView?, title: String
    ) {
        // With a null or empty option list no popup is shown.
        if (list.isNullOrEmpty()) {
            return
        }
        val descriptions = list.toDescriptions()
        // The index is -1 when the row's current text, for example the placeholder, is not among
        // the descriptions.
        val index = descriptions.indexOf(contentView?.text.toString())
        SingleChoiceTextPopup(
            context, title, descriptions, index
        ).apply {
            // Writing the picked text into the row is what the save handler later reads back.
            onChecked = { text, _ ->
                contentView?.text = text
            }
        }.showPopup()
    }

    private fun setBottomSpaceHeight(height: Int) {
        var lp = bottomSpaceView?.layoutParams
        lp?.height = height
        // The params are assigned back so the spacer picks up the new height.
        bottomSpaceView?.layoutParams = lp
    }

    private fun setGender(gender: String?) {
        // All three buttons are reset first, so at most one ends up highlighted; null or an
        // unrecognised value leaves none selected but is still stored.
        updateGenderButton(maleButton, maleLabel, false)
        updateGenderButton(femaleButton, femaleLabel, false)
        updateGenderButton(genderlessButton, genderlessLabel, false)
        this.gender = gender
        when (gender) {
            "MALE" -> {
                updateGenderButton(maleButton, maleLabel, true)
            }
            "FEMALE" -> {
                updateGenderButton(femaleButton, femaleLabel, true)
            }
            "GENDERLESS" -> {
                updateGenderButton(genderlessButton, genderlessLabel, true)
            }
        }
    }

    /**
     * Order is kept, so an index into the returned list matches the same position in the option
     * list.
     */
    private fun ArrayList<RalsaNoBean.Enum>.toDescriptions(): ArrayList<String> {
        val list = ArrayList<String>()
        forEach {
            list.add(it.desc)
        }
        return list
    }

    fun showExpectedRelationPicker(expectedRelations: ArrayList<RalsaNoBean.Enum>?) {
        showChoicePopup(expectedRelations, expectedRelationView, ResourceUtils.getString(R.string.L1))
    }

    fun showInitRelationPicker(initRelations: ArrayList<RalsaNoBean.Enum>?) {
        showChoicePopup(initRelations, initRelationView, ResourceUtils.getString(R.string.M1))
    }

    fun showPopup() {
        // The popup is destroyed on dismiss; with moveUpToKeyboard and autoFocusEditText off, the
        // only keyboard adjustment in this class is setKeyboardHeight.
        XPopup.Builder(context).isDestroyOnDismiss(true).isLightStatusBar(true).navigationBarColor(ResourceUtils.getColor(R.color.ef)).moveUpToKeyboard(false)
            .autoFocusEditText(false).asCustom(this).show()
    }

    /**
     * Only a positive height with the supplement field focused changes anything; a zero or
     * negative height collapses the spacer to 0.
     */
    fun setKeyboardHeight(keyboardHeight: Int) {
        if (keyboardHeight > 0) {
            if (supplementEdit?.isFocused == true) {
                val location = IntArray(2)
                supplementEdit?.getLocationOnScreen(location)
                // Screen y of the field plus its height minus the keyboard height: a field at y
                // 1500 with height 200 and a 900 keyboard gives an 800 spacer.
                val bottomSpace = location.get(1) + supplementEdit!!.measuredHeight - keyboardHeight
                if (bottomSpace > 0) {
                    setBottomSpaceHeight(bottomSpace)
                    // The 50 ms delay lets the new spacer height be laid out before scrolling by
                    // one field height.
                    Handler().postDelayed({
                        scrollView?.scrollBy(0, supplementEdit!!.measuredHeight)
                    }, 50)
                }
            }
        } else {
            setBottomSpaceHeight(0)
        }
    }
}
