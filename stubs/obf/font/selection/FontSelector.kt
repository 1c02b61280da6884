// Stand-in for the style extractor TypefaceCompatBaseImpl makes before picking a font (an R8-merged
// lambda; kind 27 is the FontInfo one). The caller only creates it.
package font.selection

class FontSelector(val kind: Int)
