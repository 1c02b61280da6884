package p1

/** The registration's name for the app's preferences store. */
typealias DataManager = data.DataManager
