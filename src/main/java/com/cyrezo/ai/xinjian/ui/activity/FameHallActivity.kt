/*
 * Hall-of-fame screen showing people in a three-column grid. init sets up the grid and back
 * button, shows loading and requests the data. onFameHallLoaded either builds the adapter, spacing
 * and click handling, or shows the returned message. A tapped person opens PersonalPageActivity,
 * but only for a logged-in user; anyone else is sent to login.
 */
package com.cyrezo.ai.xinjian.ui.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.contract.FameHallContract
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.QuickAdapterHelper
import com.gyf.immersionbar.ImmersionBar
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.adapter.FameHallAdapter
import com.cyrezo.ai.xinjian.api.ApiManager
import com.cyrezo.ai.xinjian.api.ApiService
import com.cyrezo.ai.xinjian.base.BaseActivity
import com.cyrezo.ai.xinjian.databinding.ActivityFameHallBinding
import com.cyrezo.ai.xinjian.entity.FameHallBean
import com.cyrezo.ai.xinjian.presenter.FameHallPresenter
import com.cyrezo.ai.xinjian.utils.LoginGuard
import com.cyrezo.ai.xinjian.utils.LoginSession
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener
import com.cyrezo.ai.xinjian.utils.ToastUtils
import com.cyrezo.ai.xinjian.widget.GrideItemDecorateion
import data.DataManager

class FameHallActivity : BaseActivity(), FameHallContract.View2 {

    private lateinit var binding: ActivityFameHallBinding
    private var presenter: FameHallPresenter? = null
    private var adapterHelper: QuickAdapterHelper? = null
    private var adapter: FameHallAdapter? = null
    private var page = 1

    override fun setContentView(layoutResID: Int) {
        binding = ActivityFameHallBinding.inflate(layoutInflater)
        // Inflates through view binding and hands the root to the base implementation, ignoring
        // layoutResID.
        super.setContentView(binding.root)
    }

    override fun init() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarColorInt(resources.getColor(R.color.M1))
            .init()

        initRecyclerView()
        // The indicator stays up until onFameHallLoaded calls hideLoading, on success or failure
        // alike.
        showLoading()
        presenter?.loadFameHall()
    }

    override fun createPresenter() {
        val dataManager = DataManager(
            ApiManager.getInstance().getRetrofit()
                .create(ApiService::class.java)
        )
        presenter = FameHallPresenter(dataManager)
        presenter?.attachView(this)
    }

    private fun initRecyclerView() {
        // The 3 columns must match the span count given to GrideItemDecorateion in
        // onFameHallLoaded.
        val layoutManager = GridLayoutManager(context, 3)
        binding.famelist.layoutManager = layoutManager
        initBackButton()
    }

    private fun initBackButton() {
        // binding.cancel is nullable, so no listener is set when that view is absent.
        binding.cancel?.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                finish()
            }
        })
    }

    override fun onFameHallLoaded(type: Int, message: String, list: ArrayList<FameHallBean>?) {
        hideLoading()
        // type 0 is handled as success; any other value only shows the message as a toast.
        if (type == 0) {
            // Each successful load builds a new adapter, filled before it is attached; a null list
            // leaves it empty.
            adapter = FameHallAdapter()
            list?.let { adapter?.addAll(it) }

            // Uses 3 spans to match the grid, and an item count taken from the list (0 when the
            // list is null).
            val itemDecoration = GrideItemDecorateion(
                3,
                ResourceUtils.dp2px(context, 9f),
                ResourceUtils.dp2px(context, 9f),
                0,
                list?.size ?: 0,
                ResourceUtils.dp2px(context, 24f)
            )
            binding.famelist.addItemDecoration(itemDecoration)
            binding.famelist.adapter = adapter

            adapter?.listener = object : BaseQuickAdapter.OnItemClickListener<FameHallBean> {
                override fun onClick(adapter: BaseQuickAdapter<FameHallBean, *>, view: View, position: Int) {
                    // Login is checked at tap time, not at load time; a logged-out user goes to
                    // login and nothing opens.
                    val isLogin = LoginGuard.isLoggedIn()
                    if (!isLogin) {
                        LoginGuard.gotoLogin(context)
                        return
                    }
                    val item = adapter.getItem(position)
                    val intent = Intent(context, PersonalPageActivity::class.java)
                    intent.putExtra("id", item?.userId)
                    // "0" when the tapped userId equals the session's userId, otherwise "1"; a
                    // null item passes a null id.
                    intent.putExtra("type", if (LoginSession.userId == item?.userId) "0" else "1")
                    startActivity(intent)
                }
            }

            // An empty or null list still installs the empty adapter before the toast.
            if (list.isNullOrEmpty()) {
                ToastUtils.showShortToastRes(R.string.q9)
            }
        } else {
            ToastUtils.showShortToast(message)
        }
    }
}
