/*
 * Centered form that collects a name, an 18-character ID number, a phone number and a contact that
 * may be either a phone number or an email. Editing a field clears its error state at once. The
 * real checks run only when the commit view is tapped: it validates all four fields, marks each
 * one valid or invalid, and calls onCommit with the trimmed values only if all pass. The four
 * valid flags are overwritten on every commit tap. showPopup ignores outside touches, so the form
 * closes only through the close view or a successful commit.
 */
package com.cyrezo.ai.xinjian.dialog

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import java.util.Locale
import java.util.regex.Pattern

class WithdrawalInfoPopup(context: Context) : CenterPopupView(context) {

    private var closeButton: ImageView? = null
    private var nameEdit: EditText? = null
    private var nameError: TextView? = null
    private var idCardEdit: EditText? = null
    private var idCardError: TextView? = null
    private var phoneEdit: EditText? = null
    private var phoneError: TextView? = null
    private var contactEdit: EditText? = null
    private var contactError: TextView? = null
    private var commitButton: TextView? = null

    private var nameValid = false
    private var idCardValid = false
    private var phoneValid = false
    private var contactValid = false

    /**
     * Optional callback. When it is unset, a tap with all fields valid does nothing and the form
     * stays open.
     */
    lateinit var onCommit: (String, String, String, String) -> Unit

    override fun getImplLayoutId(): Int {
        return R.layout.o8
    }

    override fun onCreate() {
        super.onCreate()

        closeButton = findViewById(R.id.Fb)
        nameEdit = findViewById(R.id.U7)
        nameError = findViewById(R.id.ez)
        idCardEdit = findViewById(R.id.Q7)
        idCardError = findViewById(R.id.Gx)
        phoneEdit = findViewById(R.id.e8)
        phoneError = findViewById(R.id.gB)
        contactEdit = findViewById(R.id.H7)
        contactError = findViewById(R.id.Tt)
        commitButton = findViewById(R.id.vv)

        bindListeners()
    }

    private fun bindListeners() {
        closeButton?.setOnClickListener {
            dismiss()
        }

        nameEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Any edit clears the error, even if the new text is still invalid. The field is
            // checked again only on commit.
            override fun afterTextChanged(editable: Editable?) {
                setFieldState(true, nameEdit, nameError)
            }
        })

        idCardEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                setFieldState(true, idCardEdit, idCardError)
            }
        })

        phoneEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                setFieldState(true, phoneEdit, phoneError)
            }
        })

        contactEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                setFieldState(true, contactEdit, contactError)
            }
        })

        commitButton?.setOnClickListener {
            // The name only has to be non-empty after trimming, so a value of spaces alone fails.
            val name = nameEdit?.text.toString().trim()
            nameValid = !TextUtils.isEmpty(name)
            setFieldState(nameValid, nameEdit, nameError)

            // Upper-casing lets a lowercase final x match the 'X' check character. Trimming keeps
            // surrounding spaces out of the 18-character length test.
            val idCard = idCardEdit?.text.toString().uppercase(Locale.getDefault()).trim()
            idCardValid = isValidIdCard(idCard)
            setFieldState(idCardValid, idCardEdit, idCardError)

            val phone = phoneEdit?.text.toString().trim()
            phoneValid = isValidPhone(phone)
            setFieldState(phoneValid, phoneEdit, phoneError)

            val contact = contactEdit?.text.toString().trim()
            // The contact passes if it fits either the phone pattern or the email pattern.
            contactValid = isValidPhone(contact) || isValidEmail(contact)
            setFieldState(contactValid, contactEdit, contactError)

            // All four checks run and mark their fields before this test, so every invalid field
            // is shown at once, not just the first one.
            if (nameValid && idCardValid && phoneValid && contactValid) {
                if(::onCommit.isInitialized){
                    onCommit.invoke(name, idCard, phone, contact)
                    dismiss()
                }
            }
        }
    }

    /**
     * Only swaps the error text's visibility and the field's background. It does not change the
     * valid flags.
     */
    private fun setFieldState(valid: Boolean, editText: EditText?, errorView: TextView?) {
        if (valid) {
            errorView?.visibility = View.GONE
            editText?.setBackgroundResource(R.drawable.Qd)
        } else {
            errorView?.visibility = View.VISIBLE
            editText?.setBackgroundResource(R.drawable.Md)
        }
    }

    private fun isValidPhone(phone: String): Boolean {
        if (TextUtils.isEmpty(phone)) {
            return false
        }
        val pattern = Pattern.compile("^1[3|4|5|6|7|8|9][0-9]{9}")
        val matcher = pattern.matcher(phone)
        // matches() requires the whole string to fit the pattern, so an 11-digit value such as
        // 13800000000 passes while a 12-digit one fails.
        return matcher.matches()
    }

    private fun isValidEmail(email: String): Boolean {
        if (TextUtils.isEmpty(email)) {
            return false
        }
        val pattern = Pattern.compile("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,6}")
        val matcher = pattern.matcher(email)
        return matcher.matches()
    }

    // 18位身份证号：按加权和对11取模校验最后一位
    private fun isValidIdCard(idCard: String?): Boolean {
        // A null or wrong-length value fails before any character is read, so the indexing below
        // stays within 0 to 17.
        if (idCard == null || idCard.length != 18) {
            return false
        }
        val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        val checkCode = charArrayOf('1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2')
        var sum = 0
        // Only the first 17 characters must be digits. Each one is multiplied by its weight and
        // added to the sum.
        for (i in 0 until 17) {
            if (idCard[i] !in '0'..'9') {
                return false
            }
            sum += (idCard[i] - '0') * weights[i]
        }
        // The remainder, 0 to 10, indexes checkCode. For example, a weighted sum of 189 gives 189
        // % 11 = 2, so the last character must be 'X'.
        val mod = sum % 11
        val last = idCard[17]
        return last == checkCode[mod]
    }

    fun showPopup() {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .dismissOnTouchOutside(false)
            .shadowBgColor(ResourceUtils.getColor(R.color.a1))
            .navigationBarColor(ResourceUtils.getColor(R.color.a1))
            .isLightStatusBar(true)
            .isLightNavigationBar(true)
            .autoFocusEditText(false)
            .asCustom(this@WithdrawalInfoPopup)
            .show()
    }
}
