package app.typeface

/** The one network monitor of `connectivity`. */
typealias ConnectivityManagerService = connectivity.ConnectivityManagerService
