package com.evmelin.wallpaper.walls.and.paper.core.utils

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/** One shared Moshi with Kotlin reflection adapters. */
private val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

fun getMoshi(): Moshi = moshi
