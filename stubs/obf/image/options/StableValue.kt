// Stand-in for landscapist's StableHolder: a value Compose treats as stable.
package image.options

import androidx.compose.runtime.Stable

@Stable
class StableValue<T>(val value: T)
