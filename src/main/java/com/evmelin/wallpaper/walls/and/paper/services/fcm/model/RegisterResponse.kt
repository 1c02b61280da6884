package com.evmelin.wallpaper.walls.and.paper.services.fcm.model

/** Answer of the token registration: status "1" when the device is registered. */
data class RegisterResponse(val status: String = "0")
