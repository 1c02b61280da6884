// Stands in for the SDK 36 class that Robolectric's ShadowWallpaperManager names; SDK 35's framework lacks it, so WallpaperManager could not load under the test host.
package android.app.wallpaper

class WallpaperDescription
