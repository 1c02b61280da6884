package com.evmelin.wallpaper.walls.and.paper.core.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/** Outside apps (store, browser, mail, share sheet) are reached by intents only. */
object Utils {
    private const val PRIVACY_POLICY_URL = "https://example.com/privacy-policy"
    private const val SUPPORT_EMAIL = "support@example.com"

    fun rateApp(context: Context) = goToStore(context)

    /** The app's store page, in the store app where there is one, else in the browser. */
    fun goToStore(context: Context) {
        val id = context.packageName
        try {
            context.startActivity(view(Uri.parse("market://details?id=$id")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(view(Uri.parse("https://play.google.com/store/apps/details?id=$id")))
        }
    }

    fun shareApp(context: Context) {
        val text = "https://play.google.com/store/apps/details?id=${context.packageName}"
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun openPrivacy(context: Context) {
        context.startActivity(view(Uri.parse(PRIVACY_POLICY_URL)))
    }

    fun sendEmail(context: Context) {
        context.startActivity(
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$SUPPORT_EMAIL"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** Downloads the image into the cache and offers it to the share sheet. */
    fun shareImage(context: Context, url: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            val downloaded = Glide.with(context).asFile().load(url).submit().get()
            val file = File(context.cacheDir, "shared_image.jpg")
            downloaded.copyTo(file, overwrite = true)
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            val send = Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            withContext(Dispatchers.Main) {
                context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }

    private fun view(uri: Uri) = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
