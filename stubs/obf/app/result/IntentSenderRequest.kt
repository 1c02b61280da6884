// Stand-in for activity-result's IntentSenderRequest under its renamed name: the real class.
package app.result

typealias IntentSenderRequest = androidx.activity.result.IntentSenderRequest
