// Stand-in for core's FontsContractCompat.FontInfo as the font picker reads it: weight and italic.
package compat.font

class FontInfo(val weight: Int, val italic: Boolean)
