package app.register

import android.util.Log
import androidx.datastore.preferences.core.edit
import com.evmelin.wallpaper.walls.and.paper.services.fcm.model.RegisterResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import data.PreferencesHolder
import p1.DataManager
import p1.SaveStatusEdit
import p1.SaveTokenEdit
import r1.RegisterApi

class RegisterUseCase(
    val api: RegisterApi,
    val preferences: DataManager
) {
    /**
     * Runs on the IO dispatcher and wraps every failure inside the block, including the
     * empty-token check and a non-"1" status, as Result.failure, which is logged before returning.
     */
    suspend fun register(params: Map<String, Any?>): Result<RegisterResponse> = withContext(Dispatchers.IO) {

        try {
            val store = preferences.holder.store
            // A passed token is saved first; otherwise the stored token is read back from the store
            val token = (params["token"] as? String)?.also {
                store.edit(SaveTokenEdit(it))
            } ?: store.data.map { it[PreferencesHolder.TOKEN] }.firstOrNull() ?: ""
            // A missing passed token and a missing stored value both fall back to "", so this
            // check stops them before any network call.
            if (token.isEmpty()) throw IllegalArgumentException("Empty token")
            val body = mapOf("token" to token, "appName" to "com.BlackWallpaper.Walls.and.Papers")
            val response = api.service.register(
                body["token"] as String,
                body["appName"] as String
            )
            // Only status "1" counts as success, and the store records "1" or "0" either way
            // before the result is produced.
            if (response.status == "1"){
                store.edit(SaveStatusEdit("1"))
                Result.success(response)
            } else {
                store.edit(SaveStatusEdit("0"))
                // The "0" status is already saved when this throws, and the catch below turns it
                // into a failure.
                throw Exception("Unable to register")
            }
        } catch (th: Throwable) {
            Result.failure(th)
        }.onFailure { Log.e("RegisterUseCaseImpl", it.message ?: "Unexpected error", it) }
    }
}
