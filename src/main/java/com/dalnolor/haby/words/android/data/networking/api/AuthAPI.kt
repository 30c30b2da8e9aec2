/*
 * Declares the authentication endpoints as a Retrofit interface: password login and registration,
 * password and verification flows, social sign-in, logout, account termination and push-token
 * registration. Every method is a suspend call that returns the parsed body, so an HTTP error
 * reaches the caller as an exception rather than as a status value. The login variants all return
 * AccessTokenApiResponse, so email, Facebook and Google sign-in can feed one token-handling path.
 */
package com.dalnolor.haby.words.android.data.networking.api

import com.dalnolor.haby.words.android.data.networking.model.AccessTokenApiResponse
import com.dalnolor.haby.words.android.data.networking.model.ApiRegistrationSuccessResponse
import com.dalnolor.haby.words.android.data.networking.model.ApiSuccessResponse
import com.dalnolor.haby.words.android.data.networking.model.ChangePasswordRequestBody
import com.dalnolor.haby.words.android.data.networking.model.FirebaseRegistrationRequestBody
import com.dalnolor.haby.words.android.data.networking.model.LoginRequestBody
import com.dalnolor.haby.words.android.data.networking.model.LogoutRequestBody
import com.dalnolor.haby.words.android.data.networking.model.RegistrationRequestBody
import com.dalnolor.haby.words.android.data.networking.model.ResetPasswordRequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthAPI {
    @POST("auth/login")
    suspend fun login(
        @Body body: LoginRequestBody
    ): AccessTokenApiResponse

    @POST("auth/register")
    suspend fun register(
        @Body body: RegistrationRequestBody
    ): ApiRegistrationSuccessResponse

    //TODO change names for functions

    @POST("auth/change-password")
    suspend fun changePassword(
        @Body body: ChangePasswordRequestBody
    ): ApiSuccessResponse

    /**
     * Takes no arguments, so the request carries nothing that names the address to verify.
     */
    @GET("auth/resend-verification")
    suspend fun sendVerificationEmail(): ApiSuccessResponse

    /**
     * Sends the token under the query key "artifact", the same key resetPassword uses.
     */
    @GET("auth/verify")
    suspend fun verifyProfile(@Query("artifact") token: String): ApiSuccessResponse

    @GET("auth/reset-password")
    suspend fun resetPassword(@Query("artifact") token: String): ApiSuccessResponse

    /**
     * Starts password recovery with a body, while resetPassword completes it with an "artifact"
     * token in the query.
     */
    @POST("auth/forgot")
    suspend fun forgotPassword(
        @Body body: ResetPasswordRequestBody
    ): ApiSuccessResponse

    /**
     * Passes the provider's access token as a query parameter and gets back the same token
     * response as a password login.
     */
    @GET("auth/facebook")
    suspend fun facebookLogin(@Query("access_token") token: String): AccessTokenApiResponse

    /**
     * Sends a Google ID token, not an access token, under the key "id_token".
     */
    @GET("auth/google/login")
    suspend fun googleLogin(@Query("id_token") token: String): AccessTokenApiResponse

    @POST("auth/log-out")
    suspend fun logout(
        @Body body: LogoutRequestBody
    ): ApiSuccessResponse

    @POST("auth/terminate-account")
    suspend fun terminateAccount(  @Body body: Any): ApiSuccessResponse

    @POST("auth/push")
    suspend fun registerNotificationsToken(@Body body: FirebaseRegistrationRequestBody): ApiSuccessResponse
}
