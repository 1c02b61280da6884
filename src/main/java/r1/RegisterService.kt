/*
 * Retrofit declaration of the form-encoded POST that registers a push token and app name with the
 * server.
 */
package r1

import com.evmelin.wallpaper.walls.and.paper.services.fcm.model.RegisterResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RegisterService {
    @FormUrlEncoded
    @POST("register")
    suspend fun register(@Field("token") token: String, @Field("appName") appName: String): RegisterResponse
}
