package connectivity

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// TEMPORARY placeholder until the data helper's version is merged.
class ConnectivityManagerService {
    val isConnected: StateFlow<Boolean> = MutableStateFlow(true)
}
