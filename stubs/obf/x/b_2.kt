// Stand-in for constraintlayout-compose's ConstrainedLayoutReference under its R8 name: the real class.
package x

typealias b_2 = androidx.constraintlayout.compose.ConstrainedLayoutReference
