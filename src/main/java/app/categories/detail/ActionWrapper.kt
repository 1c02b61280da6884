/*
 * Wraps a stored action as a () -> Unit, and invoke runs that action once for every kind value,
 * whether or not it is listed.
 */
package app.categories.detail

class ActionWrapper(
    val kind: Int,
    val action: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        when (this.kind) {
            0x0, 0x1, 0x2, 0x3, 0x4, 0x5, 0x6, 0x7, 0x8, 0x9, 0xa, 0xb, 0xc, 0xd -> {
                this.action.invoke()
            }
            else -> {
                this.action.invoke()
            }
        }
    }
}
