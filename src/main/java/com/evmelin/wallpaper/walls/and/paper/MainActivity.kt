package com.evmelin.wallpaper.walls.and.paper

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.navigation.compose.rememberNavController
import app.categories.detail.HomeBlockLambda
import app.shared.SharedViewModel
import com.evmelin.wallpaper.walls.and.paper.core.utils.AdsLoader
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    /** The activity-wide shared view model; the content reads it through this lazy. */
    val viewModelLazy: Lazy<SharedViewModel> = viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The navigation graph under the "Loading Ad" overlay, drawn by HomeBlockLambda kind 1.
        setContent {
            val navController = rememberNavController()
            val loadingAd = AdsLoader.isLoadingAd.collectAsState()
            HomeBlockLambda(navController, this, loadingAd, 1).invoke(currentComposer, 0)
        }
    }
}
