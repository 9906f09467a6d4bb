/*
 * Shows a bottom popup with year, month and day wheels and returns the chosen date as number
 * strings through onSelected. A caller may call setSelectedDate to preselect a date and then
 * showPopup. onCreate reads those saved values to fill and position the wheels. A month change
 * rebuilds the day wheel with that month's day count, except for the event caused by the
 * preselection, which a flag skips and a delayed handler task clears.
 */
package com.cyrezo.ai.xinjian.dialog

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.wx.wheelview.adapter.ArrayWheelAdapter
import com.wx.wheelview.widget.WheelView

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 日历弹窗
 */
class BirthdaySelectorPopup(context: Context) : BottomPopupView(context) {
    private var btnCancel: TextView? = null
    private var btnConfirm: TextView? = null
    private var yearWheelview: WheelView<String>? = null
    private var monthWheelview: WheelView<String>? = null
    private var dayWheelview: WheelView<String>? = null
    private var month: String? = null
    private var day: String? = null
    private var year: String? = null
    /**
     * Set by setSelectedDate when a month is given, so the first month selection event keeps the
     * saved day instead of rebuilding the day wheel.
     */
    private var ignoreMonthChange = false

    /**
     * If it is never assigned, confirm only dismisses the popup.
     */
    lateinit var onSelected: (year: String, month: String, day: String) -> Unit

    override fun getImplLayoutId(): Int {
        return R.layout.t1
    }

    override fun onCreate() {
        super.onCreate()
        btnCancel = findViewById(R.id.nu)
        btnConfirm = findViewById(R.id.wv)
        yearWheelview = findViewById(R.id.OD)
        monthWheelview = findViewById(R.id.Dk)
        dayWheelview = findViewById(R.id.L6)
        populateYearWheel()
        populateMonthWheel()
        // With no saved month the day wheel gets 31 days, and a saved month of 4 gives 30; passing
        // 0 rather than -1 makes the wheel select the saved day.
        populateDayWheel(if (TextUtils.isEmpty(month)) 31 else getDaysInMonth(month!!.toInt()), 0)
        bindListeners()
    }

    override fun dismiss() {
        super.dismiss()
        // Drops any pending flag reset so the handler does not run it after the popup has gone.
        handler.removeCallbacksAndMessages(null)
    }

    private fun populateYearWheel() {
        val yearList: ArrayList<String> = ArrayList<String>()
        val calendar: Calendar = Calendar.getInstance(Locale.getDefault())
        calendar.setTime(Date(System.currentTimeMillis()))
        // Years run from 1900 through the current year inclusive, so index = year - 1900: the
        // default 100 selects 2000, and a saved 1995 selects 95.
        for (i in 1900 until calendar.get(Calendar.YEAR) + 1) {
            yearList.add(i.toString() + ResourceUtils.getString(R.string.Nh))
        }
        val yearPosition = if (TextUtils.isEmpty(year)) 100 else year!!.toInt() - 1900
        setupWheel(yearWheelview, yearList, yearPosition)
    }

    private fun populateMonthWheel() {
        val monthList: ArrayList<String> = ArrayList<String>()
        for (i in 1..12) {
            monthList.add(i.toString() + ResourceUtils.getString(R.string.e8))
        }
        // A saved month of 3 maps to index 2; with no saved month, the first entry is selected.
        val monthPosition = if (TextUtils.isEmpty(month)) 0 else month!!.toInt() - 1
        setupWheel(monthWheelview, monthList, monthPosition)
    }

    private fun populateDayWheel(days: Int, dayPosition: Int) {
        val dayList: ArrayList<String> = ArrayList<String>()
        for (i in 1..days) {
            dayList.add(i.toString() + ResourceUtils.getString(R.string.J2))
        }
        // -1 leaves the current selection untouched; any other value selects the saved day
        val position = if (dayPosition != -1) {
            // A saved day of 15 maps to index 14; with no saved day, the first day is selected.
            if (TextUtils.isEmpty(day)) 0 else day!!.toInt() - 1
        } else {
            dayPosition
        }
        setupWheel(dayWheelview, dayList, position)
    }

    /**
     * Each call installs a new adapter and style. A null wheel is skipped, and index -1 skips
     * setSelection so the current position stays.
     */
    private fun setupWheel(wheelView: WheelView<String>?, dataList: ArrayList<String>, index: Int) {
        if (wheelView != null) {
            wheelView.setWheelAdapter(ArrayWheelAdapter<String>(getContext()))
        }
        if (wheelView != null) {
            wheelView.setStyle(createWheelStyle())
        }
        if (wheelView != null) {
            wheelView.setWheelSize(5)
        }
        if (index != -1 && wheelView != null) {
            wheelView.setSelection(index)
        }
        if (wheelView != null) {
            wheelView.setWheelData(dataList)
        }
    }

    private fun createWheelStyle(): WheelView.WheelViewStyle {
        val style: WheelView.WheelViewStyle = WheelView.WheelViewStyle()
        style.selectedTextColor = ResourceUtils.getColor(R.color.i2)
        style.selectedTextSize = 18
        style.textColor = ResourceUtils.getColor(R.color.L2)
        style.textSize = 15
        return style
    }

    private fun bindListeners() {
        btnCancel?.setOnClickListener(View.OnClickListener { view ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })
        btnConfirm?.setOnClickListener(View.OnClickListener { view ->
            if (this::onSelected.isInitialized) {
                try {
                    val year: String? = yearWheelview?.getSelectionItem()
                    val month: String? = monthWheelview?.getSelectionItem()
                    val day: String? = dayWheelview?.getSelectionItem()
                    // strip the trailing unit character from each item
                    val yearNumber: String = year!!.substring(0, year.length - 1)
                    val monthNumber: String = month!!.substring(0, month.length - 1)
                    val dayNumber: String = day!!.substring(0, day.length - 1)
                    onSelected.invoke(yearNumber, monthNumber, dayNumber)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })
        // position is zero-based, so 1 means the second month; while the flag is set, each event
        // just schedules another reset 500 ms later.
        monthWheelview?.setOnWheelItemSelectedListener { position, item ->
            if (ignoreMonthChange) {
                handler.postDelayed(Runnable {
                    this.resetIgnoreFlag()
                }, 500)
            } else {
                val month: Int = position + 1
                populateDayWheel(getDaysInMonth(month), -1)
            }
        }
    }

    private fun resetIgnoreFlag() {
        ignoreMonthChange = false
    }

    /**
     * Must be called before showPopup, and the values must be digit strings, since onCreate parses
     * them with toInt.
     */
    fun setSelectedDate(year: String?, month: String?, day: String?) {
        this.year = year
        this.month = month
        this.day = day
        if (!TextUtils.isEmpty(month)) {
            ignoreMonthChange = true
        }
    }

    fun showPopup() {
        // The popup is destroyed on dismiss, so each showing needs a new instance.
        XPopup.Builder(getContext())
            .isDestroyOnDismiss(true)
            .isLightStatusBar(true)
            .asCustom(this)
            .show()
    }

    private fun getDaysInMonth(month: Int): Int {

        // For example 9 gives 30 and 7 gives 31; any value outside 2, 4, 6, 9 and 11 falls to 31.
        return when (month) {
            2 -> {
                29
            }

            4, 6, 9, 11 -> {
                30
            }

            else -> {
                31
            }
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the popup and runs
     * the delayed flag reset there.
     */
    private val handler = Handler()
}
