// Stand-in for the reward-ad service: no ad network here, so a requested reward ad counts as watched.
package com.albevex.jmcomic.ad

import android.app.Activity

object AdUtil {
    interface AdListener {
        fun onSuccess()
        fun onFailure()
    }

    fun requestRewardAd(activity: Activity, slotId: String, listener: AdListener) = listener.onSuccess()
}
