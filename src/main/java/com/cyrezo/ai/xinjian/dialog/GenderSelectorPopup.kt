/*
 * Bottom sheet with a wheel for picking a gender from a list of GenderBean.Enum options. The host
 * supplies options with setData() and may set defaultGender to a code string before the popup is
 * created. onCreate() then fills the wheel with the option types and preselects the matching
 * entry. On confirm, the selected type text is mapped back to its code and reported through
 * onSelected, and then the sheet closes.
 */
package com.cyrezo.ai.xinjian.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.entity.GenderBean
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.wx.wheelview.adapter.ArrayWheelAdapter
import com.wx.wheelview.widget.WheelView

class GenderSelectorPopup(context: Context) : BottomPopupView(context) {
    /**
     * Receives the chosen option's code and its type text; if unset, confirm just closes the
     * sheet.
     */
    lateinit var onSelected : (code: Int, type: String) -> Unit
    var defaultGender : String? = null
    private var cancelView: TextView? = null
    private var confirmView: TextView? = null
    private var wheelView: WheelView<String>? = null
    private var genderOptions: ArrayList<GenderBean.Enum>? = null

    override fun onCreate() {
        super.onCreate()
        cancelView = findViewById(R.id.nu)
        confirmView = findViewById(R.id.wv)
        wheelView = findViewById(R.id.P8)
        cancelView?.setOnClickListener(View.OnClickListener { dismiss() })
        confirmView?.setOnClickListener(View.OnClickListener {
            // The selection is reported only when a callback is set and options exist. dismiss() runs in
            // every case.
            if (::onSelected.isInitialized && wheelView != null && genderOptions != null && genderOptions!!.isNotEmpty()) {
                val selectionItem: String = wheelView!!.selectionItem
                // The code is found by matching the displayed type text, so it stays 0 if no
                // option's type equals the selection; with duplicate types the first one wins.
                var code = 0
                for (e in genderOptions!!) {
                    if (selectionItem == e.type) {
                        code = e.code
                        break
                    }
                }
                onSelected(code, selectionItem)
            }
            dismiss()
        })
        // The wheel is filled only here, so setData() must come before onCreate(). Later setData() calls
        // do not refresh the wheel.
        setupWheel()
    }

    fun showPopup() {
        XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .isLightStatusBar(true)
                .asCustom(this)
                .show()

    }

    private fun setupWheel() {
        // With no options the wheel gets no adapter or data, and confirm reports nothing.
        if (genderOptions == null || genderOptions!!.isEmpty()) {
            return
        }
        val validTypes = ArrayList<String>()
        var defIndex = -1
        val genderSize = genderOptions!!.size
        for (i in 0 until genderSize) {
            val bean = genderOptions!![i]
            validTypes.add(bean.type)
            // defaultGender is compared with the code as text, so code 2 matches "2"; there is no
            // break, so the last matching option is chosen.
            if (!TextUtils.isEmpty(defaultGender) && bean.code.toString() == defaultGender) {
                defIndex = i
            }
        }
        wheelView?.setWheelAdapter(ArrayWheelAdapter(context))
        wheelView?.setStyle(createWheelStyle())
        wheelView?.setWheelSize(5)
        // The selection is set before setWheelData(); the index refers to validTypes, which keeps
        // the same order as genderOptions.
        if (defIndex != -1) {
            wheelView?.setSelection(defIndex)
        }
        wheelView?.setWheelData(validTypes)
    }

    private fun createWheelStyle(): WheelView.WheelViewStyle {
        val style = WheelView.WheelViewStyle()
        style.selectedTextColor = ResourceUtils.getColor(R.color.i2)
        style.selectedTextSize = 18
        style.textColor = ResourceUtils.getColor(R.color.L2)
        style.textSize = 15
        return style
    }

    fun setData(genderList: ArrayList<GenderBean.Enum>?) {
        genderOptions = genderList
    }

    override fun getImplLayoutId(): Int {
        return R.layout.i4
    }
}
