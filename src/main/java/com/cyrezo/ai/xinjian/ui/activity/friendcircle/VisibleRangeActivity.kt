/*
 * Screen for choosing one of three visible-range values and handing it back to the caller. start
 * puts the current value into the launch intent. init reads that value, marks it as selected in
 * the list adapter, and each row tap updates both the field and the adapter. The confirm button
 * returns RESULT_OK with the chosen value, and the cancel button returns RESULT_CANCELED.
 */
package com.cyrezo.ai.xinjian.ui.activity.friendcircle

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.adapter.friendcircle.VisibleRangeAdapter
import com.cyrezo.ai.xinjian.base.BaseActivity
import com.cyrezo.ai.xinjian.databinding.ActivityVisibleRangeBinding
import com.cyrezo.ai.xinjian.utils.SafeClickListener
import com.cyrezo.ai.xinjian.utils.SpaceItemDecoration

class VisibleRangeActivity : BaseActivity() {

    companion object {
        const val EXTRA_VISIBLE_RANGE = "visible_range"

        fun start(context: Context, currentVisibleRange: Int, requestCode: Int) {
            val intent = Intent(context, VisibleRangeActivity::class.java).apply {
                putExtra(EXTRA_VISIBLE_RANGE, currentVisibleRange)

                // A non-Activity context has no task to join and no caller that can receive a
                // result, so the intent needs FLAG_ACTIVITY_NEW_TASK and is started without a
                // request code.
                if (context !is Activity) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            }
            if (context is Activity) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        }
    }

    /**
     * Value currently chosen; it is 1 when the intent carries none.
     */
    private var visibleRange = 1
    var binding: ActivityVisibleRangeBinding? = null
    var adapter: VisibleRangeAdapter? = null

    /**
     * The layout id passed in is ignored and the view-binding root becomes the content; every
     * later binding?. call does nothing if this has not run.
     */
    override fun setContentView(layoutResID: Int) {
        binding = ActivityVisibleRangeBinding.inflate(layoutInflater)
        super.setContentView(binding?.root)
    }

    override fun createPresenter() {

    }

    override fun init() {
        ImmersionBar.with(this)
            .fullScreen(true)
            .keyboardEnable(false)
            .navigationBarColorInt(resources.getColor(R.color.Ue))
            .init()


        visibleRange = intent?.getIntExtra(EXTRA_VISIBLE_RANGE, 1) ?: 1

        adapter = VisibleRangeAdapter()

        adapter?.selectedRange = visibleRange
        // Rows are shown in this order: 1, 2, then 0.
        val data: MutableList<Int> = ArrayList<Int>()
        data.add(1)
        data.add(2)
        data.add(0)
        adapter?.submitList(data)
        adapter?.setOnRangeSelectListener(object : VisibleRangeAdapter.OnRangeSelectListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onRangeSelect(v: View?, position: Int, range: Int) {
                visibleRange = range

                adapter?.selectedRange = range
                // Rebinds every row, so the row that was marked before is redrawn as well.
                adapter?.notifyDataSetChanged()
            }

        })

        binding?.rvRight?.layoutManager = LinearLayoutManager(context)
        val spaceItemDecoration = SpaceItemDecoration(
            this, 12f, 12f,
            12f, 12f, 0
        )
        binding?.rvRight?.addItemDecoration(spaceItemDecoration)
        binding?.rvRight?.adapter = adapter

        bindClickListeners()
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        // 取消按钮点击事件
        binding?.tvCancel?.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                setResult(RESULT_CANCELED)
                finish()
            }
        })

        // 确定按钮点击事件
        binding?.tvPublish?.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                // The result copies every extra of the launching intent and then overwrites
                // EXTRA_VISIBLE_RANGE, so the caller gets its own extras back plus the new value.
                val intent = Intent().apply {
                    putExtras(getIntent())
                    putExtra(EXTRA_VISIBLE_RANGE, visibleRange)
                }
                setResult(RESULT_OK, intent)
                finish()
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(RESULT_CANCELED)
    }
}
