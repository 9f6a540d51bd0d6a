/*
 * Base screens that bind views by reflection: the activity sets its layout and binds the window's
 * decor view, and the fragment binds the view it inflated. Both set binding before calling
 * initView and then initData. The binding class must be the first type argument of the direct
 * superclass and have a constructor that takes one View.
 */
package com.albevex.jmcomic.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.lang.reflect.ParameterizedType

abstract class EngineActivity<B : Any>(private val layoutId: Int) : FragmentActivity() {
    lateinit var binding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        binding = bind(this, window.decorView)
        initView()
        initData()
    }

    abstract fun initView()

    abstract fun initData()

    fun requireActivity() = this
}

abstract class EngineFragment<B : Any>(layoutId: Int) : Fragment(layoutId) {
    lateinit var binding: B

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = bind(this, view)
        initView()
        initData()
    }

    abstract fun initView()

    abstract fun initData()
}

// B is the subclass's binding class.
private fun <B> bind(owner: Any, root: View): B =
    ((owner.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>)
        .getConstructor(View::class.java).newInstance(root) as B

// Drops clicks within interval ms of the last one.
fun View.throttleClick(interval: Long = 500, block: () -> Unit) {
    // Only accepted clicks move this value: with 500, a click 300 ms after the last accepted one
    // is dropped, and a click at 500 ms runs.
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= interval) {
            last = now
            block()
        }
    }
}
