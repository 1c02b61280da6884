/*
 * A function object that does nothing, with two shared instances built from different variant
 * numbers.
 */
package app.wallpaper.actions

class UnitSupplier(private val variant: Int) : () -> Unit {
    override fun invoke() {}
    companion object {
        val primary = UnitSupplier(0)
        val secondary = UnitSupplier(1)
    }
}
