// Stand-in for the image loader's scale rule: fill the target, or fit inside it.
package image.size

enum class ScaleMode { FILL, FIT }
