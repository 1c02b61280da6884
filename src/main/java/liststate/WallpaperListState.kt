package liststate

/** The permission dialog's text provider, under the name the grid variant of the wrapper uses. */
typealias WallpaperListState = app.permissions.PermissionTextProvider
