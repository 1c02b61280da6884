package app.wallpapers

import app.navigation.NavRouteLambda

/** Nav options of the viewer route: the old viewer entry is popped. */
object WallpapersNavLambda {
    val DEFAULT = NavRouteLambda.POP_UP_TO_DATA
}
