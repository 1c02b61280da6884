package r1

import retrofit2.Retrofit
import javax.inject.Inject

/** The token registration endpoint on the wallpapers server. */
class RegisterApi @Inject constructor(retrofit: Retrofit) {
    val service: RegisterService = retrofit.create(RegisterService::class.java)
}
