/*
 * Runs a sticker panel as a ViewPager whose shared pages list always starts with the image-style
 * emoji keyboard and gains a StickerView page only on the first setStickerVisible(true), after
 * which a fresh adapter is set over the same list. The two tab icons pick pages by index, and
 * every page change restyles the icons and dismisses the sticker grid's popup. Send and album
 * callbacks are forwarded from StickerView only once they have been assigned here. Sticker data
 * and inserts go to stickerView, so those calls do nothing until that page exists.
 */
package com.cyrezo.ai.xinjian.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.StickerPageViewBinding
import com.cyrezo.ai.xinjian.emoji.imagestyle.EmojiImageEditText
import com.cyrezo.ai.xinjian.emoji.imagestyle.ImageStyleEmojiKeyBoardView
import com.cyrezo.ai.xinjian.entity.StickerInfoBean

class StickerPageView(context: Context, var attr:AttributeSet): FrameLayout(context,attr) {
    private val binding:StickerPageViewBinding = StickerPageViewBinding.inflate(LayoutInflater.from(context),this,true)
    /**
     * The keyboard is built from the same attribute set that was passed to this panel.
     */
    private val emojiKeyBoardView:ImageStyleEmojiKeyBoardView = ImageStyleEmojiKeyBoardView(context,attr)
    private var stickerView:StickerView? = null
    /**
     * The list is held by reference by every adapter made here: index 0 is the emoji keyboard and
     * index 1 is the sticker page once it has been added.
     */
    private val pages:ArrayList<View> = arrayListOf()

    init {
        pages.add(emojiKeyBoardView)
        binding.viewPager.adapter = MyPagerAdapter(pages)
        initListeners()
    }

    private fun initListeners() {
        binding.viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // This runs on every page change and does nothing while stickerView is null.
                stickerView?.refreshAdapter()
                when(position){
                    0 -> {
                        binding.emojiIcon.setBackgroundResource(R.drawable.bg_sticker_tab_selected)
                        binding.gifIcon.setBackgroundColor(Color.TRANSPARENT)
                    }
                    1->{
                        binding.emojiIcon.setBackgroundColor(Color.TRANSPARENT)
                        binding.gifIcon.setBackgroundResource(R.drawable.bg_sticker_tab_selected)
                    }
                    else ->{}
                }

            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        binding.gifIcon.setOnClickListener {
            // Until the sticker page is added, the adapter reports one page, so index 1 has no
            // page of its own.
            binding.viewPager.setCurrentItem(1)
        }
        binding.emojiIcon.setOnClickListener {
            binding.viewPager.setCurrentItem(0)
        }
    }

    /**
     * Both callbacks are lateinit, so reading one before it is assigned throws; the lambdas below
     * check isInitialized first.
     */
    lateinit var onSendSticker:(sticker:StickerInfoBean?)->Unit
    lateinit var onAddFromAlum:()->Unit

    fun addSticker(sticker: StickerInfoBean){
        stickerView?.insertSticker(sticker)
    }

    fun insertEmoji(editText: EmojiImageEditText){
        emojiKeyBoardView.setEditText(editText)
    }

    /**
     * The first call with true builds the StickerView and appends its page. Calling with false
     * only hides the tab row and leaves the pages as they are.
     */
    fun setStickerVisible(visible:Boolean){
        if (visible){
            // The page is added only once; later true calls only show the tab row and rebind the
            // callbacks.
            if (stickerView == null) {
                stickerView = StickerView(context,attr)
                pages.add(stickerView!!)
                // A new adapter over the grown list makes the pager pick up the extra page.
                binding.viewPager.adapter = MyPagerAdapter(pages)
            }
            binding.enterLayout.visibility = View.VISIBLE
            // The initialization check runs at click time, so a callback assigned after this call
            // is still reached.
            stickerView?.onclick = { sticker ->
                if (this::onSendSticker.isInitialized) {
                    onSendSticker(sticker)
                }
            }
            stickerView?.onAddFromAlum = {
                if (this::onAddFromAlum.isInitialized) {
                    onAddFromAlum()
                }
            }
        }
        else{
            binding.enterLayout.visibility = View.GONE
        }
    }

    fun setFromChatDetail(fromChatDetail:Boolean){
        emojiKeyBoardView.setMakePreviewDarkBg(fromChatDetail)

    }

    fun setStickerData(list : ArrayList<StickerInfoBean>?){
        stickerView?.setData(list)
    }


    /**
     * Each page view is its own key object, and pages are added and removed by position in the
     * shared list.
     */
    class MyPagerAdapter(var list:ArrayList<View>):PagerAdapter(){
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun getCount(): Int {
            return list.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(list[position])
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(list[position])
            return list[position]
        }
    }
}
