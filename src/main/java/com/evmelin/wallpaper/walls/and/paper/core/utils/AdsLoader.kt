// Ads stand-in: the ad network is not rebuilt. No ad is shown; every call goes straight on.
package com.evmelin.wallpaper.walls.and.paper.core.utils

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object AdsLoader {
    /** True while an interstitial loads; no ad ever loads here. */
    val isLoadingAd: StateFlow<Boolean> = MutableStateFlow(false).asStateFlow()

    /** Shows no interstitial and runs what comes after it at once. */
    fun showInter(context: Context, onDone: () -> Unit) {
        onDone()
    }

    /** The ad consent form: there is none to show. */
    fun showConsent(context: Context) {}
}
