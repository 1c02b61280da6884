package feature.home.random

typealias ConnectivityManagerService = connectivity.ConnectivityManagerService
