// Stand-in for StateLayout (com.drake.statelayout): it holds only its content.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class StateLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun showContent() {
        for (i in 0 until childCount) getChildAt(i).visibility = VISIBLE
    }
}
