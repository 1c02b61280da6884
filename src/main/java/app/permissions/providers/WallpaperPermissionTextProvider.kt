package app.permissions.providers

import app.permissions.PermissionTextProvider

/** Why the viewer needs storage (media) access: to save wallpapers and set them. */
class WallpaperPermissionTextProvider : PermissionTextProvider {
    override fun getDescription(isPermanentlyDeclined: Boolean): String =
        if (isPermanentlyDeclined) {
            "Storage access was declined. You can allow it in the app settings to save and set wallpapers."
        } else {
            "The app needs storage access to save wallpapers to your gallery and set them."
        }
}
