// Stand-in for BRV's PageRefreshLayout (com.drake.brv): SmartRefreshLayout with block-style listeners.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class PageRefreshLayout(context: Context, attrs: AttributeSet?) : SmartRefreshLayout(context, attrs) {
    fun onRefresh(block: PageRefreshLayout.() -> Unit) = apply { setOnRefreshListener { block() } }

    fun onLoadMore(block: PageRefreshLayout.() -> Unit) = apply { setOnLoadMoreListener { block() } }
}
