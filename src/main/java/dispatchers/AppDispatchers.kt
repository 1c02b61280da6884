package dispatchers

import kotlinx.coroutines.Dispatchers
import javax.inject.Inject

/** Coroutine dispatchers handed to view models. */
class AppDispatchers @Inject constructor() {
    val io = Dispatchers.IO
    val main = Dispatchers.Main
    val default = Dispatchers.Default
}
