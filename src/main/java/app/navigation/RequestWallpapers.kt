package app.navigation

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import app.home.screen3.HomeUiBase

/** Opens the viewer route with [query] (the model's JSON) encoded for the URI. */
fun HomeUiBase.Companion.requestWallpapers(
    navController: NavController,
    query: String,
    builder: NavOptionsBuilder.() -> Unit,
) = with(HomeUiBase) { navController.requestWallpapers(Uri.encode(query), builder) }
