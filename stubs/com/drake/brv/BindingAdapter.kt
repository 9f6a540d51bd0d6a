// Stand-in for BRV's BindingAdapter (com.drake.brv): only the members this app calls, handing on to RecyclerView.
package com.drake.brv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {
    val types = HashMap<Class<*>, () -> Int>()
    val models = ArrayList<Any?>()
    private val clicks = HashMap<Int, BindingViewHolder.(Int) -> Unit>()
    private var bind: BindingViewHolder.() -> Unit = {}

    // Items of type M are inflated from the layout that block returns.
    inline fun <reified M> addType(noinline block: () -> Int) {
        types[M::class.java] = block
    }

    fun onClick(id: Int, block: BindingViewHolder.(Int) -> Unit) {
        clicks[id] = block
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        bind = block
    }

    fun isFooter(position: Int) = position >= models.size

    fun setModels(list: List<Any?>?) {
        models.clear()
        models.addAll(list.orEmpty())
        notifyDataSetChanged()
    }

    fun addModels(list: List<Any?>?) {
        val start = models.size
        models.addAll(list.orEmpty())
        notifyItemRangeInserted(start, models.size - start)
    }

    override fun getItemCount() = models.size

    override fun getItemViewType(position: Int) = types.getValue(models[position]!!.javaClass)()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val holder = BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        for ((id, block) in clicks) holder.itemView.findViewById<View>(id)?.setOnClickListener { holder.block(id) }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.item = models[position]
        holder.bind()
    }

    class BindingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var item: Any? = null

        fun <V : View> findView(id: Int): V = itemView.findViewById(id)

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel() = item as M
    }
}
