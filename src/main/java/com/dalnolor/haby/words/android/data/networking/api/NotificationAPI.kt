/*
 * Declares the notification endpoints as a Retrofit interface: a paged list, read marking, the
 * unread count, per-type settings and the daily notification time. Settings are read and written
 * as the same list of NotificationSettingItemSchema, so a fetched list can be edited and sent back
 * unchanged in shape. Every method is a suspend call returning a parsed body.
 */
package com.dalnolor.haby.words.android.data.networking.api

import com.google.gson.JsonObject
import com.dalnolor.haby.words.android.data.networking.model.ApiSuccessResponse
import com.dalnolor.haby.words.android.data.networking.model.NotificationCountSchema
import com.dalnolor.haby.words.android.data.networking.model.NotificationItemSchema
import com.dalnolor.haby.words.android.data.networking.model.NotificationSettingItemSchema
import com.dalnolor.haby.words.android.data.networking.model.NotificationTimeSchema

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query

interface NotificationAPI {
    @GET("notification")
    suspend fun getNotifications(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): List<NotificationItemSchema>

    /**
     * The body is a bare JSON array of notification ids, not an object wrapping them.
     */
    @PATCH("notification/make-read")
    suspend fun makeNotificationsRead(
        @Body ids: List<Int>
    ): ApiSuccessResponse

    @GET("notification/unread-count")
    suspend fun getUnreadNotificationsCount():  NotificationCountSchema

    @GET("notification/settings")
    suspend fun getNotificationsSettings(): List<NotificationSettingItemSchema>

    /**
     * Sends the whole settings list in one PATCH, using the same type that
     * getNotificationsSettings returns.
     */
    @PATCH("notification/settings")
    suspend fun setNotificationsSettings(
        @Body settings: List<NotificationSettingItemSchema>
    ): ApiSuccessResponse

    /**
     * Two overloads post to the same path: this one sends the typed schema.
     */
    @POST("auth/me/notification-time")
    suspend fun setNotificationTime(@Body time: NotificationTimeSchema): ApiSuccessResponse

    /**
     * This overload sends a raw Gson JsonObject, so fields outside NotificationTimeSchema can be
     * included; Kotlin picks the overload by argument type.
     */
    @POST("auth/me/notification-time")
    suspend fun setNotificationTime(@Body jsonObject: JsonObject): ApiSuccessResponse

}
