package api

import com.dalnolor.haby.words.android.data.repository.UserRepository
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs each call to the backend with the stored session token (pref 38.the.app.token), when
 * there is one, as a Bearer authorization header.
 */
class ApiService(private val userRepository: UserRepository) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = userRepository.token
        val request = if (token.isNullOrEmpty()) {
            chain.request()
        } else {
            chain.request().newBuilder().header("Authorization", "Bearer $token").build()
        }
        return chain.proceed(request)
    }
}
