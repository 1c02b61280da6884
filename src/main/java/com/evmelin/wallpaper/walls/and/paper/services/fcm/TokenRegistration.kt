package com.evmelin.wallpaper.walls.and.paper.services.fcm

import android.content.Context
import app.register.RegisterUseCase
import dagger.hilt.android.qualifiers.ApplicationContext
import host.fcm.PushTokenSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

/** Hands the device's push token to the wallpapers server; the application starts it on every start. */
class TokenRegistration @Inject constructor(
    @ApplicationContext private val context: Context,
    private val registerUseCase: RegisterUseCase,
) {
    /** Registers the current token on IO; the result is stored (and a failure logged) by RegisterUseCase. */
    fun start(): Job = CoroutineScope(Dispatchers.IO).launch {
        registerUseCase.register(mapOf("token" to PushTokenSource.token(context)))
    }
}
