/*
 * Shows a bottom sheet with two linked wheels: provinces as ProvinceCityBean items, and the chosen
 * province's cities as strings. Callers must pass data through setData() and any preset through
 * setInitialSelection() before the popup is created. onCreate() finds the views, binds the two
 * buttons and fills the wheels once from those fields. Turning the province wheel reloads the city
 * wheel, except while ignoreWheelChange is set; each ignored event clears that flag through
 * handler after 500 ms. Confirm passes the province name and city string to onSelected and closes,
 * and cancel only closes.
 */
package com.cyrezo.ai.xinjian.dialog

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.adapter.ProvinceWheelAdapter
import com.cyrezo.ai.xinjian.entity.ProvinceCityBean
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.wx.wheelview.adapter.ArrayWheelAdapter
import com.wx.wheelview.widget.WheelView

/**
 * 城市选择弹窗
 * <p>
 * 功能概述：
 * - 提供省、市两级滚轮选择界面
 * - 支持预选省市默认选中项
 * - 提供选择回调，返回选中的省市名称
 * - 支持取消和确认操作
 * <p>
 */
class CitySelectorPopup(context: Context) : BottomPopupView(context) {
    /**
     * A pending flag reset posted here is removed in dismiss().
     */
    private val handler = Handler()

    // 预选省市
    private var province: String? = null
    private var city: String? = null

    // 省市数据列表
    private var provinces: ArrayList<ProvinceCityBean>? = null

    // UI 组件
    private var cancelButton: TextView? = null
    private var confirmButton: TextView? = null
    private var provinceWheel: WheelView<ProvinceCityBean>? = null
    private var cityWheel: WheelView<String>? = null

    // 事件回调
    lateinit var onSelected: (province: String?, city: String?) -> Unit

    // 是否忽略滚轮变化事件
    private var ignoreWheelChange = false // 默认不忽略

    
    /**
     * 创建滚轮样式配置
     */
    private fun createWheelStyle(): WheelView.WheelViewStyle {
        // A new style object is made for each wheel. Both use the same colors, with size 18 for
        // the selected item and 15 for the rest.
        return WheelView.WheelViewStyle().apply {
            textColor = ResourceUtils.getColor(R.color.L2)
            selectedTextColor = ResourceUtils.getColor(R.color.i2)
            selectedTextSize = 18
            textSize = 15
        }
    }
    
    /**
     * 绑定点击事件监听器
     */
    private fun bindClickListeners() {
        cancelButton?.setOnClickListener { onCancelClick(it) }
        confirmButton?.setOnClickListener { onConfirmClick(it) }
    }
    
    /**
     * 处理取消按钮点击
     */
    private fun onCancelClick(view: View) {
        this.dismiss()
    }
    
    /**
     * 处理确认按钮点击
     */
    private fun onConfirmClick(view: View) {
        // Without a callback the popup still runs dismiss(). The province is reported by its name, and
        // the city by the wheel's string.
        if (this::onSelected.isInitialized) {
            val selectedProvince = provinceWheel?.selectionItem
            val selectedCity = cityWheel?.selectionItem
            onSelected(selectedProvince?.province, selectedCity)
        }
        this.dismiss()
    }

    /**
     * 设置滚轮数据和样式
     */
    private fun setupWheels() {
        val provinceList = provinces
        // With null or empty data, the wheels get no adapter, no data and no province listener.
        if (provinceList.isNullOrEmpty()) return
        
        // 初始化省级滚轮
        provinceWheel?.apply {
            setWheelAdapter(ProvinceWheelAdapter(this@CitySelectorPopup.context))
            setStyle(createWheelStyle())
            setWheelSize(5)
        }
        
        // 查找省级滚轮预选项
        var selectedProvinceIndex = -1
        if (!province.isNullOrEmpty()) {
            for (i in provinceList.indices) {
                if (province == provinceList[i].province) {
                    selectedProvinceIndex = i
                    provinceWheel?.setSelection(selectedProvinceIndex)
                    break
                }
            }
        }
        
        provinceWheel?.setWheelData(provinces)

        // 初始化市级滚轮
        cityWheel?.apply {
            setWheelAdapter(ArrayWheelAdapter(this@CitySelectorPopup.context))
            setStyle(createWheelStyle())
            setWheelSize(5)
        }
        
        // 查找市级滚轮预选项
        var selectedCityIndex = -1
        // A preset city is looked up only within the matched province, so a city that belongs to
        // another province is left unselected.
        if (!city.isNullOrEmpty() && selectedProvinceIndex != -1) {
            val cityList = provinceList[selectedProvinceIndex].cities
            for (i in cityList.indices) {
                if (city == cityList[i]) {
                    selectedCityIndex = i
                    cityWheel?.setSelection(selectedCityIndex)
                    break
                }
            }
        }

        // 设置市级滚轮数据
        if (selectedProvinceIndex == -1) {
            // Example: an unknown preset province leaves the index at -1, so the city wheel shows
            // the cities of provinceList[0].
            cityWheel?.setWheelData(provinceList[0].cities)
        } else {
            cityWheel?.setWheelData(provinceList[selectedProvinceIndex].cities)
        }

        // 设置省级滚轮选择监听器
        provinceWheel?.setOnWheelItemSelectedListener { position, value ->
            onProvinceSelected(position, value)
        }
    }
    
    /**
     * 处理省级滚轮选择变化
     */
    private fun onProvinceSelected(position: Int, value: ProvinceCityBean?) {
        // Example: setInitialSelection("P", "C") sets the flag, so province events keep the preset
        // city list. Each such event posts its own reset, and once the first reset runs 500 ms
        // later, the next province change reloads the cities.
        if (ignoreWheelChange) {
            // 延迟重置忽略标志
            handler.postDelayed({ resetSelectionFlag() }, 500)
        } else {
            // 更新市级滚轮数据
            val selectedProvince = provinces!![position]
            cityWheel?.setWheelData(selectedProvince.cities)
        }
    }
    
    /**
     * 重置选择忽略标志
     */
    private fun resetSelectionFlag() {
        ignoreWheelChange = false
    }

    /**
     * The fields must be found before bindClickListeners() and setupWheels(), because both reach
     * the views only through safe calls and would do nothing on null.
     */
    override fun onCreate() {
        super.onCreate()
        
        // 初始化 UI 组件
        cancelButton = findViewById(R.id.nu)
        confirmButton = findViewById(R.id.wv)
        provinceWheel = findViewById(R.id.Mm)
        cityWheel = findViewById(R.id.f4)
        
        // 绑定事件监听
        bindClickListeners()
        
        // 设置滚轮数据和样式
        setupWheels()
    }

    /**
     * 设置预选省市
     * 
     * @param province 预选省份
     * @param city 预选城市
     */
    fun setInitialSelection(province: String?, city: String?) {
        this.province = province
        this.city = city
        
        // 如果同时设置了省和市，则忽略后续滚轮变化事件
        if (!province.isNullOrEmpty() && !city.isNullOrEmpty()) {
            // The flag is only ever set here, so calling again with an empty value does not clear
            // it.
            ignoreWheelChange = true
        }
    }

    /**
     * 显示弹窗
     */
    fun showPopup() {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .isLightStatusBar(true)
            .asCustom(this)
            .show()
    }
    
    override fun dismiss() {
        super.dismiss()
        // This drops any pending reset, so none runs after dismiss().
        handler.removeCallbacksAndMessages(null)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.l2
    }

    /**
     * 设置省市数据
     *
     * @param data 省市数据列表
     */
    fun setData(data: ArrayList<ProvinceCityBean>?) {
        // provinces is read only in setupWheels from onCreate(), so data set after that is not shown. The
        // same holds for setInitialSelection.
        provinces = data
    }
}
