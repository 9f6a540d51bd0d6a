// Stand-in for BRV (com.drake.brv): BindingAdapter and PageRefreshLayout, with only the members this app calls.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper

class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {
    val layouts = HashMap<Class<*>, () -> Int>()
    private val models = ArrayList<Any?>()
    private val clicks = HashMap<Int, BindingViewHolder.(Int) -> Unit>()
    private var bind: BindingViewHolder.() -> Unit = {}

    inline fun <reified M> addType(noinline layout: () -> Int) {
        layouts[M::class.java] = layout
    }

    fun onClick(id: Int, block: BindingViewHolder.(Int) -> Unit) {
        clicks[id] = block
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        bind = block
    }

    /**
     * With no footers in this stub, every position past the models counts as a footer; BRV counts
     * only positions within its added footers.
     */
    fun isFooter(position: Int) = position >= models.size

    fun setModels(list: List<Any?>?) {
        models.clear()
        models.addAll(list.orEmpty())
        notifyDataSetChanged()
    }

    override fun getItemCount() = models.size

    override fun getItemViewType(position: Int) = layouts.getValue(models[position]!!.javaClass)()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)).apply {
            for ((id, block) in clicks) itemView.findViewById<View>(id).setOnClickListener { block(id) }
        }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.item = models[position]
        holder.bind()
    }

    class BindingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var item: Any? = null

        fun <V : View> findView(id: Int): V = itemView.findViewById(id)

        fun <M> getModel() = item as M
    }
}

class PageRefreshLayout(context: Context, attrs: AttributeSet?) : SmartRefreshLayout(context, attrs) {
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Refresh and load more need a header and a footer to start.
        setRefreshHeader(RefreshHeaderWrapper(View(context)))
        setRefreshFooter(RefreshFooterWrapper(View(context)))
    }

    fun onRefresh(block: () -> Unit) = apply { setOnRefreshListener { block() } }

    fun onLoadMore(block: () -> Unit) = apply { setOnLoadMoreListener { block() } }
}
