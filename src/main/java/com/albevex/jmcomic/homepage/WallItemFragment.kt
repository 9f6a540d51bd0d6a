/*
 * Shows one category of wallpaper pictures in a two-column grid and lets the user open or download
 * each one. The category is an integer passed through newInstance; initView reads it, picks the
 * matching PicUtils list, wires refresh and load-more to getData, and binds each PicBean's image
 * and name. The download button saves the picture at once when SerialConfig.adFlag is not 1. When
 * the flag is 1, it first shows a dialog and downloads only after the rewarded ad reports success.
 * Paging is local: the whole list is shown at once.
 */
package com.albevex.jmcomic.homepage

import android.os.Bundle
import android.widget.TextView
import com.drake.brv.utils.grid
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.albevex.jmcomic.R
import com.albevex.jmcomic.SerialConfig
import com.albevex.jmcomic.ad.AdUtil
import com.albevex.jmcomic.base.EngineFragment
import com.albevex.jmcomic.databinding.FragmentItemBinding
import com.albevex.jmcomic.dial.CustomDialog
import com.albevex.jmcomic.draw.PicBean
import com.albevex.jmcomic.draw.PicDetailActivity
import com.albevex.jmcomic.utils.ImageLoadUtil
import com.albevex.jmcomic.utils.PicFile
import com.albevex.jmcomic.utils.PicUtils
import com.albevex.jmcomic.utils.downloadImage

class WallItemFragment : EngineFragment<FragmentItemBinding>(R.layout.fragment_item) {
    /**
     * Refresh resets this to 1 and load-more increments it, but getData only checks whether it is
     * 1 or not.
     */
    private var mPageNum = 1
    /**
     * Values 0 to 5 select a list; -1 or any other value keeps the empty list, so the grid stays
     * blank.
     */
    private var status: Int = -1

    private var mList1:ArrayList<PicBean> = ArrayList()

    override fun initData() {

    }

    override fun initView() {
        // A missing argument or missing key falls back to -1.
        status = arguments?.getInt("status", -1) ?: -1
        when(status){
            0->{
                mList1 = PicUtils.allWall
            }
            1->{
                mList1 = PicUtils.animewoman
            }
            2->{
                mList1 = PicUtils.animeman
            }
            3->{
                mList1 = PicUtils.animal
            }
            4->{
                mList1 = PicUtils.build
            }
            5->{
                mList1 = PicUtils.scene
            }
        }

        binding.page.onRefresh {
            mPageNum = 1
            getData()
        }
        binding.page.onLoadMore {
            mPageNum++
            getData()
        }

        // Two columns; each row binds a PicBean to R.layout.item_wall.
        binding.recyclerView.grid( 2).setup {
            addType<PicBean> { R.layout.item_wall }
            onClick(R.id.ll_layout) {
                PicDetailActivity.start(requireActivity(), getModel<PicBean>())
            }
            onClick(R.id.tv_download) {
                if(SerialConfig.adFlag==1){
                    // A null type or URL ends the click here, so no dialog is shown.
                    val type = getModel<PicBean>().type ?: return@onClick
                    val picUrl = getModel<PicBean>().imgUrl ?: return@onClick
                    showPop(type,picUrl)
                }else{
                    // Uses the same file-name rule as the rewarded path, and downloads only when
                    // PicFile yields a file with a path.
                    val file = (getModel<PicBean>().type + getModel<PicBean>().imgUrl?.substringAfterLast("/")).PicFile()
                    file?.absolutePath?.let {
                        getModel<PicBean>().imgUrl?.downloadImage(it)
                    }
                }

            }

            onBind {
                // Footer rows are skipped because they carry no PicBean to bind.
                if (!isFooter(adapterPosition)) {
                    ImageLoadUtil.showImgWithDefault8(findView(R.id.iv_bg), getModel<PicBean>().imgUrl)
                    findView<TextView>(R.id.tv_name).text = getModel<PicBean>().name
                }
            }
        }.setModels(mList1)
    }

    fun getData() {
        binding.page.finishRefresh()
        binding.state.showContent()
        // Page 1 shows all of mList1; a later page has no more to add.
        if (mPageNum == 1) binding.recyclerView.setModels(mList1)
        else binding.page.finishLoadMoreWithNoMoreData()
        //加载更多
        binding.page.finishLoadMore()
    }

    fun showPop(type:String,picUrl:String) {
        val dialog = CustomDialog(requireActivity(), R.style.customDialog, R.layout.medium_pop_with_title)
        dialog.show()
        val cancel = dialog.findViewById<TextView>(R.id.cancel)
        val okView = dialog.findViewById<TextView>(R.id.ok)
        val content = dialog.findViewById<TextView>(R.id.tv_content)
        val title = dialog.findViewById<TextView>(R.id.tv_title)
        title.text = "系统提示"
        content.text = "是否看广告解锁此功能"
        cancel.text = "取消"
        okView.text = "看广告"
        // The dialog closes before the ad is requested, so it is not left open behind the ad.
        okView.setOnClickListener {
            dialog.dismiss()
            AdUtil.requestRewardAd(requireActivity(),"YOUR_REWARD_AD_ID",object :AdUtil.AdListener{

                override fun onSuccess() {
                    // The file name is the type followed by the last path segment of the URL, so
                    // the same picture always maps to the same file.
                    val file = ( type + picUrl.substringAfterLast("/")).PicFile()
                    file?.absolutePath?.let {
                        picUrl.downloadImage(it)
                    }
                }

                // On failure nothing is downloaded and the dialog is already gone.
                override fun onFailure() {

                }

            })
        }
        cancel.setOnClickListener {
            dialog.dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(status: Int): WallItemFragment {
            // The status goes into the fragment's arguments rather than a field, so it survives
            // the fragment being recreated.
            val bundle = Bundle()
            val fragment = WallItemFragment()
            bundle.putInt("status", status)
            fragment.arguments = bundle
            return fragment
        }
    }
}
