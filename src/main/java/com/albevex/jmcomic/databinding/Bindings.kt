/*
 * Hand-written bindings that look up each view by id once, in the root passed to their one-View
 * constructor, which Engine's bind calls by reflection. A missing id throws at construction,
 * because the non-null properties reject the null that findViewById returns.
 */
package com.albevex.jmcomic.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albevex.jmcomic.R
import com.drake.brv.PageRefreshLayout
import com.drake.statelayout.StateLayout

// Written by hand: no Android Gradle plugin here to generate them.
class ActivityPicDetailBinding(root: View) {
    val left: TextView = root.findViewById(R.id.left)
    val ivBg01: ImageView = root.findViewById(R.id.iv_bg01)
    val tvTitle: TextView = root.findViewById(R.id.tv_title)
    val tvSize: TextView = root.findViewById(R.id.tv_size)
    val tvFbl: TextView = root.findViewById(R.id.tv_fbl)
    val tvType: TextView = root.findViewById(R.id.tv_type)
    val tvDownload: TextView = root.findViewById(R.id.tv_download)
    val tvSet: TextView = root.findViewById(R.id.tv_set)
}

/**
 * AppTest relies on the grid's grandparent being the page layout.
 */
class FragmentItemBinding(root: View) {
    val page: PageRefreshLayout = root.findViewById(R.id.page)
    val state: StateLayout = root.findViewById(R.id.state)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
}
