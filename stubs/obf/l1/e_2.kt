// Stand-in for coil's Scale under its R8 name: fill the target, or fit inside it.
package l1

enum class e_2 { FILL, FIT }
