/*
 * Shows one picture passed in as a PicBean, with its name, size, resolution and type, and lets the
 * user download it or set it as the wallpaper. When SerialConfig.adFlag is 1, both actions first
 * open a prompt and run only after a rewarded ad reports success. Otherwise they run at once. The
 * wallpaper path shows a loading dialog, which the Glide callbacks close on success or failure.
 */
package com.albevex.jmcomic.draw

import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.drake.statusbar.immersive
import com.drake.tooltip.toast
import com.albevex.jmcomic.R
import com.albevex.jmcomic.SerialConfig
import com.albevex.jmcomic.ad.AdUtil
import com.albevex.jmcomic.base.EngineActivity
import com.albevex.jmcomic.base.throttleClick
import com.albevex.jmcomic.databinding.ActivityPicDetailBinding
import com.albevex.jmcomic.dial.CustomDialog
import com.albevex.jmcomic.utils.ImageLoadUtil
import com.albevex.jmcomic.utils.LoadingDialog
import com.albevex.jmcomic.utils.PicFile
import com.albevex.jmcomic.utils.downloadImage

class PicDetailActivity :
    EngineActivity<ActivityPicDetailBinding>(R.layout.activity_pic_detail) {
    /**
     * Filled in initView from the "bean" extra that start puts on the intent.
     */
    var bean: PicBean? = null
    /**
     * Derived from bean in initView; if the extra is missing, toString on the null URL leaves the
     * text "null" here.
     */
    var pic: String = ""
    /**
     * Holds at most the most recently shown dialog, because showLoading dismisses the old one
     * before building a new one.
     */
    private var mLoadingDialog: LoadingDialog? = null

    companion object {
        @JvmStatic
        fun start(context: Context, bean: PicBean) {
            val intent = Intent(context, PicDetailActivity::class.java)
            intent.putExtra("bean", bean)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        immersive(darkMode = true)
        binding.left.throttleClick {
            finish()
        }
        bean = intent?.getParcelableExtra<PicBean>("bean")
        pic = bean?.imgUrl.toString()
        ImageLoadUtil.showImgWithDefault(binding.ivBg01, pic)
        binding.tvTitle.text = bean?.name
        binding.tvSize.text = "大小：" + bean?.size
        binding.tvFbl.text = "分辨率：" + bean?.fbl
        binding.tvType.text = "类型：" + bean?.type

        //下载
        binding.tvDownload.throttleClick {
            // A local path is not downloaded; the user is only told where it already is. For a
            // URL, the file name is the type followed by the last path segment, so type "4K" and
            // ".../a.png" give "4Ka.png".
            if (SerialConfig.adFlag == 1) {
                showDownPop()
            } else {
                if (isNetworkAddress(pic)) {
                    PicFile(bean?.type + pic.substringAfterLast("/"))?.absolutePath?.let { pic.downloadImage(it) }
                } else {
                    toast("图片已保存到: " + pic)
                }
            }
        }
        binding.tvSet.throttleClick {
            if (SerialConfig.adFlag == 1) {
                showWallPop()
            } else {
                setWallpaper()
            }
        }
    }

    fun setWallpaper() {
        showLoading()
        val wallpaperManager = WallpaperManager.getInstance(applicationContext)
        val displayMetrics = resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        // override asks Glide for a bitmap sized to the display pixels, so the wallpaper is not
        // decoded at the full source size.
        Glide.with(this)
            .asBitmap()
            .load(pic)
            .override(width, height)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Both branches and onLoadFailed call dismissLoading, so the dialog from
                    // showLoading closes on every outcome.
                    try {
                        wallpaperManager.setBitmap(resource)
                        toast("壁纸设置成功")
                        dismissLoading()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        toast("壁纸设置失败")
                        dismissLoading()
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    toast("壁纸设置失败")
                    dismissLoading()
                }
            })
    }

    @JvmOverloads
    fun showLoading(msg: String = "设置壁纸中...") {
        // Returns early because a dialog cannot be shown once the activity is finishing. Any
        // failure while building or showing the dialog is swallowed.
        if (isFinishing) {
            return
        }
        try {
            dismissLoading()
            mLoadingDialog = LoadingDialog.buildDialog(this)
            mLoadingDialog?.setText(msg)
            mLoadingDialog?.show()
        } catch (e: Exception) {
        }
    }

    fun dismissLoading() {
        mLoadingDialog?.dismiss()
    }

    fun isNetworkAddress(address: String): Boolean {
        val networkPattern = "^(http|https|ftp)://.*".toRegex()
        return networkPattern.matches(address)
    }

    /*
   下载
    * */
    private fun showDownPop() {
        val customDialog = CustomDialog(requireActivity(), R.style.customDialog, R.layout.medium_pop_with_title)
        customDialog.show()
        val cancel = customDialog.findViewById<TextView>(R.id.cancel)
        val ok = customDialog.findViewById<TextView>(R.id.ok)
        val tvContent = customDialog.findViewById<TextView>(R.id.tv_content)
        val tvTitle = customDialog.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = "系统提示"
        tvContent.text = "是否看广告解锁此功能"
        cancel.text = "取消"
        ok.text = "看广告"
        ok.setOnClickListener {
            customDialog.dismiss()
            // Only onSuccess acts; onFailure is empty, so a failed or skipped ad does nothing
            // further.
            AdUtil.requestRewardAd(requireActivity(), "YOUR_AD_SLOT_ID", object : AdUtil.AdListener {
                override fun onSuccess() {
                    if (isNetworkAddress(pic)) {
                        PicFile(bean?.type + pic.substringAfterLast("/"))?.absolutePath?.let { pic.downloadImage(it) }
                    } else {
                        toast("图片已保存到: " + pic)
                    }
                }

                override fun onFailure() {}
            })
        }
        cancel.setOnClickListener {
            customDialog.dismiss()
        }
    }

    private fun showWallPop() {
        val customDialog = CustomDialog(requireActivity(), R.style.customDialog, R.layout.medium_pop_with_title)
        customDialog.show()
        val cancel = customDialog.findViewById<TextView>(R.id.cancel)
        val ok = customDialog.findViewById<TextView>(R.id.ok)
        val tvContent = customDialog.findViewById<TextView>(R.id.tv_content)
        val tvTitle = customDialog.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = "系统提示"
        tvContent.text = "是否看广告解锁此功能"
        cancel.text = "取消"
        ok.text = "看广告"
        ok.setOnClickListener {
            customDialog.dismiss()
            // A successful ad leads to the same setWallpaper path, loading dialog included, that
            // is used when adFlag is not 1.
            AdUtil.requestRewardAd(requireActivity(), "YOUR_AD_SLOT_ID", object : AdUtil.AdListener {
                override fun onSuccess() {
                    setWallpaper()
                }

                override fun onFailure() {}
            })
        }
        cancel.setOnClickListener {
            customDialog.dismiss()
        }
    }

    override fun initData() {
    }


}
