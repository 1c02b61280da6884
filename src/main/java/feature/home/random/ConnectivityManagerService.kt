package feature.home.random

/** The one network monitor of `connectivity`. */
typealias ConnectivityManagerService = connectivity.ConnectivityManagerService
