/*
 * Launches the picture grid: on first creation it adds the fragment for the intent's category to
 * the content view; after recreation the fragment manager restores the fragment already added.
 */
package com.albevex.jmcomic

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.albevex.jmcomic.homepage.WallItemFragment

class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "status" extra names the category, 0 when there is none.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(android.R.id.content, WallItemFragment.newInstance(intent.getIntExtra("status", 0))).commit()
    }
}
