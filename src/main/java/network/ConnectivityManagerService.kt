package network

/** The one network monitor of `connectivity`. */
typealias ConnectivityManagerService = connectivity.ConnectivityManagerService
