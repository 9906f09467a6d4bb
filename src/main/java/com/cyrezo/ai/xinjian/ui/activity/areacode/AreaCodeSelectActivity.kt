/*
 * Shows a scrollable list of area codes read from a bundled JSON asset and returns the tapped
 * entry's name and code to the caller. initData parses and groups the list on an io thread,
 * filling letterPositions as it goes. It then hands the sorted list to showAreaCodes on the main
 * thread. The side bar looks letters up in letterPositions through scrollToLetter, so its jumps
 * only work once that background pass has run. A tap goes through returnSelectedArea, which sets
 * RESULT_OK and finishes; the cancel button sets RESULT_CANCELED instead.
 */
package com.cyrezo.ai.xinjian.ui.activity.areacode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.adapter.areacode.AreaCodeAdapter
import com.cyrezo.ai.xinjian.base.BaseActivity
import com.cyrezo.ai.xinjian.databinding.ActivityAreaCodeSelectBinding
import com.cyrezo.ai.xinjian.entity.AreaCodeModel
import com.cyrezo.ai.xinjian.utils.AreaCodeComparator
import com.cyrezo.ai.xinjian.utils.DebugLog
import com.cyrezo.ai.xinjian.utils.FileUtils
import com.cyrezo.ai.xinjian.utils.PinyinUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.Locale

class AreaCodeSelectActivity : BaseActivity() {
    companion object {
        /**
         * Keys under which returnSelectedArea puts the chosen name and the tel value into the
         * result Intent.
         */
        const val EXTRA_NAME = "name"
        const val EXTRA_AREA_CODE = "areaCode"

        /**
         * 启动活动
         * @param requestCode 请求码，用于在onActivityResult中识别返回结果
         */
        @JvmStatic
        fun start(context: Context, requestCode: Int) {
            val intent = Intent(context, AreaCodeSelectActivity::class.java)
            // Only an Activity context can receive the result in onActivityResult. From any other
            // context the screen still opens, but requestCode is unused and no result comes back.
            if (context is Activity) {
                context.startActivityForResult(intent, requestCode)
            } else {
                // 兼容非Activity场景（如Application），添加新任务栈标志
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context.startActivity(intent)
            }
        }
    }

    private val tag = "AreaCodeSelectActivity"
    private lateinit var binding: ActivityAreaCodeSelectBinding

    //适配器
    private var adapter: AreaCodeAdapter? = null
    /**
     * Kept so scrollToLetter can scroll. It stays null until showAreaCodes runs, and until then
     * the safe call makes scrolling a no-op.
     */
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Holds the parse subscription so onDestroy can cancel it and keep showAreaCodes from running
     * on a finished screen.
     */
    private val disposables = CompositeDisposable()

    //存储首字母在列表中的索引
    private val letterPositions = LinkedHashMap<String, Int>()

    /**
     * The passed layoutResId is ignored; the content view is always the inflated binding root, so
     * this call is what sets binding.
     */
    override fun setContentView(layoutResId: Int) {
        binding = ActivityAreaCodeSelectBinding.inflate(layoutInflater)
        super.setContentView(binding.root)
    }

    override fun createPresenter() {
    }

    override fun init() {
        ImmersionBar.with(this).fullScreen(true).keyboardEnable(true).navigationBarColorInt(resources.getColor(R.color.Ue)).init()

        initData()
        setupListeners()
    }

    private fun initData() {
        Observable.create<List<AreaCodeModel>> { emitter ->
            val list = mutableListOf<AreaCodeModel>()
            // An empty asset, or JSON that fails to parse, leaves list empty, so the screen shows
            // no rows rather than failing.
            val content = FileUtils.readAssetFile(context, "area_code.json")
            if (!TextUtils.isEmpty(content)) {
                val gson = Gson()
                val parsedList: List<AreaCodeModel>? = try {
                    gson.fromJson(content, object : TypeToken<List<AreaCodeModel>>() {}.type)
                } catch (e: Exception) {
                    null
                }

                if (parsedList != null) {
                    Log.d(tag, "parse content success size=${parsedList.size}")
                    // The first four parsed entries go into the "@" group whatever their names,
                    // without any pinyin lookup.
                    parsedList.forEachIndexed { index, areaCodeModel ->
                        if (index < 4) {
                            areaCodeModel.letters = "@"
                        } else {
                            try {
                                val pinyin = PinyinUtils.getPingYin(areaCodeModel.name)
                                Log.d(tag, "getPingYin success pinyin=$pinyin")

                                // An empty pinyin string makes substring throw, and the catch
                                // below then leaves letters at whatever value the model already
                                // had. A name whose first pinyin character isn't A to Z goes to
                                // "#".
                                val letters = pinyin.substring(0, 1).uppercase(Locale.getDefault())
                                if (letters.matches("[A-Z]".toRegex())) {
                                    areaCodeModel.letters =
                                        letters.uppercase(Locale.getDefault())
                                } else {
                                    areaCodeModel.letters = "#"
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        list.add(areaCodeModel)
                    }

                    // Sorting must come before grouping, because groupType and letterPositions
                    // compare each item with its neighbours. They also store indexes into this
                    // sorted order, which is the order the adapter shows.
                    Collections.sort(list, AreaCodeComparator())
                    Log.d(tag, "group index success")
                    //groupType：1 表示分组首项，2 表示分组末项
                    list.forEachIndexed { index, mData ->
                        if (index > 0) {
                            // groupType is a bit set: bit 1 marks the first item of a letter run
                            // and bit 2 the last. For letters @,@,A,B,B the values become
                            // 1,2,3,1,2, and a lone A gets both bits.
                            mData.groupType =
                                if (!TextUtils.equals(mData.letters, list[index - 1].letters)) 1 else 0
                        } else {
                            mData.groupType = 1
                        }

                        if (index < list.size - 1) {
                            if (!TextUtils.equals(mData.letters, list[index + 1].letters)) {
                                mData.groupType = mData.groupType or 2
                            }
                        } else {
                            mData.groupType = mData.groupType or 2
                        }

                        //记录每个首字母对应的第一个数据在列表中的位置
                        if ((mData.groupType and 1) == 1) {
                            // The "@" group is stored under the key "#" at position 0, so that
                            // side bar letter jumps to the top. A real "#" group writes the same
                            // key, and the later write wins.
                            if (TextUtils.equals(mData.letters, "@")) {
                                letterPositions["#"] = 0
                            } else {
                                letterPositions[mData.letters] = index
                            }
                        }
                    }
                }
            }
            // The list is emitted even when empty, so showAreaCodes runs once whenever this block
            // finishes without throwing.
            emitter.onNext(list)
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<AreaCodeModel>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: List<AreaCodeModel>) {
                    showAreaCodes(t)
                }

                // Only logs, and no list is shown, so the screen stays empty.
                override fun onError(e: Throwable) {
                    DebugLog.debug(tag, "")
                }

                override fun onComplete() {
                }
            })
    }

    //页面操作
    private fun setupListeners() {
        binding.ivCancel.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                setResult(RESULT_CANCELED)
                finish()
            }
        })

        //右侧索引栏监听
        binding.sideBar.setOnTouchingLetterChangedListener { letter: String ->
            scrollToLetter(letter)
        }
    }

    /**
     * Builds a fresh layout manager and adapter on each call. Adapter positions match the indexes
     * in letterPositions because the same sorted list is submitted.
     */
    private fun showAreaCodes(list: List<AreaCodeModel>) {

        layoutManager = LinearLayoutManager(this)
        binding.rvAreaCode.layoutManager = layoutManager

        adapter = AreaCodeAdapter()
        adapter?.itemClickListener = object : BaseQuickAdapter.OnItemClickListener<AreaCodeModel> {
            override fun onClick(
                adapter: BaseQuickAdapter<AreaCodeModel, *>,
                view: View,
                position: Int
            ) {
                // If getItem gives null for the position, the tap is ignored.
                adapter.getItem(position)?.let { areaCodeModel ->
                    returnSelectedArea(areaCodeModel)
                }
            }
        }
        adapter?.submitList(list)

        binding.rvAreaCode.adapter = adapter
    }

    private fun returnSelectedArea(areaCodeModel: AreaCodeModel) {
        val intent = Intent()

        intent.putExtra(EXTRA_NAME, areaCodeModel.name)
        // The code sent back is the model's tel value.
        intent.putExtra(EXTRA_AREA_CODE, areaCodeModel.tel)
        setResult(RESULT_OK, intent)
        finish()
    }

    //滚动到选中的首字母索引
    private fun scrollToLetter(letter: String) {
        // Empty letters and letters with no recorded group are ignored. A found group is scrolled
        // with offset 0, so its first row sits at the top of the list.
        if (TextUtils.isEmpty(letter))
            return

        if (letterPositions.containsKey(letter)) {
            val position = letterPositions.getOrDefault(letter, -1)
            if (position >= 0) {
                layoutManager?.scrollToPositionWithOffset(position, 0)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Disposing stops delivery of a parse result that is still pending.
        if (!disposables.isDisposed())
            disposables.dispose()
    }

}
