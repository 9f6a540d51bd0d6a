// Stand-in for BRV's RecyclerView extensions (com.drake.brv.utils) that this app calls.
package com.drake.brv.utils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter

/**
 * Always vertical; BRV's grid also takes orientation and reverse options.
 */
fun RecyclerView.grid(spanCount: Int) = apply { layoutManager = GridLayoutManager(context, spanCount) }

fun RecyclerView.setup(block: BindingAdapter.() -> Unit) = BindingAdapter().also {
    it.block()
    adapter = it
}

fun RecyclerView.setModels(list: List<Any?>?) = (adapter as BindingAdapter).setModels(list)
