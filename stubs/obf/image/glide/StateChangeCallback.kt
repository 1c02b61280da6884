// Stand-in for landscapist-glide's default image-state callback (an R8-merged lambda, kind 0): it
// ignores the state, as the library's default does.
package image.glide

class StateChangeCallback(val kind: Int) : (Any) -> Unit {
    override fun invoke(state: Any) = Unit
}
