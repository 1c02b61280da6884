// Stand-in for navigation's NavType holder under its R8 name: a is the string type.
package s0

import androidx.navigation.NavType

object G_2 {
    val a: NavType<String?> = NavType.StringType
}
