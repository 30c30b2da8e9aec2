/*
 * Declares the signed-in user's account endpoints as a Retrofit interface, with each suspend
 * method mapped to one relative path under the Retrofit base URL. Most methods return the parsed
 * body directly, so a non-2xx reply surfaces as a thrown HttpException in the calling coroutine.
 * getProfile is the exception and hands back the whole Response. Request bodies and replies are
 * model classes converted by the configured converter, and photo upload is the only multipart
 * call.
 */
package com.dalnolor.haby.words.android.data.networking.api

import com.dalnolor.haby.words.android.data.networking.model.AccountSchema
import com.dalnolor.haby.words.android.data.networking.model.ApiSuccessResponse
import com.dalnolor.haby.words.android.data.networking.model.AvatarSchema
import com.dalnolor.haby.words.android.data.networking.model.ChangeDisplayNameRequestBody
import com.dalnolor.haby.words.android.data.networking.model.ChecklistRequestBody
import com.dalnolor.haby.words.android.data.networking.model.LearningProfilePhotoResponse
import com.dalnolor.haby.words.android.data.networking.model.LotteryResponse
import com.dalnolor.haby.words.android.data.networking.model.ModifyKeyfactsResponse
import com.dalnolor.haby.words.android.data.networking.model.ModifyKeyfactsSchema
import com.dalnolor.haby.words.android.data.networking.model.ProStatusRequest
import com.dalnolor.haby.words.android.data.networking.model.ReferralRequestBody
import com.dalnolor.haby.words.android.data.networking.model.SavedKeyfactsResponse
import com.dalnolor.haby.words.android.data.networking.model.SavedWordsResponse
import com.dalnolor.haby.words.android.data.networking.model.StatisticsSchema
import com.dalnolor.haby.words.android.data.networking.model.SubscriptionStateResponse
import com.dalnolor.haby.words.android.data.networking.model.TagRequestBody
import com.dalnolor.haby.words.android.data.networking.model.UserCheckListItemSchema
import com.dalnolor.haby.words.android.data.networking.model.UserGoalSchema
import com.dalnolor.haby.words.android.data.networking.model.UserGoalsRequestBody

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface AccountAPI {

    /**
     * Both values go out as query parameters; since neither type is nullable, both are always
     * sent.
     */
    @GET("check-subscription-state")
    suspend fun getSubscriptionState(
        @Query("subscription_id") subscriptionId: String,
        @Query("token") token: String
    ): SubscriptionStateResponse

    @GET("statistics")
    suspend fun getStatistics(): StatisticsSchema

    /**
     * Wrapped in Response so the caller can read the status code and error body itself instead of
     * catching an exception on a non-2xx reply.
     */
    @GET("auth/me")
    suspend fun getProfile(): Response<AccountSchema>

    @POST("auth/me/avatar")
    suspend fun setAvatar(@Body body: AvatarSchema): ApiSuccessResponse

    @POST("auth/me/display-name")
    suspend fun setName(@Body body: ChangeDisplayNameRequestBody): ApiSuccessResponse

    @GET("lottery")
    suspend fun getLottery(): LotteryResponse

    /**
     * topicIds and tagIds are single query strings, so any list of ids must be joined into one
     * string before the call; limit and offset page through the results.
     */
    @GET("get-saved-words")
    suspend fun getSavedWords(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("topicIds") topicIds: String,
        @Query("tagIds") tagIds: String
    ): SavedWordsResponse

    /**
     * Takes the same paging and filter parameters as getSavedWords, so both lists can be driven by
     * one paging scheme.
     */
    @GET("get-saved-key-facts")
    suspend fun getSavedKeyfact(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("topicIds") topicIds: String,
        @Query("tagIds") tagIds: String
    ): SavedKeyfactsResponse

    /**
     * Sends the whole change set in one request body rather than one call per item.
     */
    @POST("modify-saved-key-facts")
    suspend fun modifySavedKeyfacts(@Body body: ModifyKeyfactsSchema): ModifyKeyfactsResponse

    /**
     * Goals and intentions share UserGoalSchema for reading and UserGoalsRequestBody for writing,
     * so one mapping layer can serve both pairs of calls.
     */
    @GET("goals")
    suspend fun getUserGoals(): List<UserGoalSchema>

    @POST("set-goals")
    suspend fun setUserGoals(@Body body: UserGoalsRequestBody): ApiSuccessResponse

    @GET("intentions")
    suspend fun getUserIntentions(): List<UserGoalSchema>

    @POST("set-intentions")
    suspend fun setUserIntentions(@Body body: UserGoalsRequestBody): ApiSuccessResponse

    @POST("tags")
    suspend fun setTags(@Body body: TagRequestBody): ApiSuccessResponse

    @GET("checklist")
    suspend fun getChecklist(): List<UserCheckListItemSchema>

    /**
     * Posts to the same path that getChecklist reads with GET; only the HTTP method tells the two
     * apart.
     */
    @POST("checklist")
    suspend fun updateChecklistItemChecklist(@Body body: ChecklistRequestBody): ApiSuccessResponse

    @POST("referrals")
    suspend fun sendReferralData(@Body body: ReferralRequestBody): ApiSuccessResponse

    /**
     * Despite the name, this is a GET that carries the hash as the query parameter "v" rather than
     * in a body.
     */
    @GET("referrals")
    suspend fun sendReferralHash(@Query("v") hash: String): ApiSuccessResponse

    @GET("lottery-reward")
    suspend fun setLotteryReward(): ApiSuccessResponse

    @POST("is-pro")
    suspend fun setProStatus(@Body body: ProStatusRequest): ApiSuccessResponse

    @Multipart
    @POST("auth/me/photo")
    suspend fun setProfilePhoto(@Part photo: MultipartBody.Part): LearningProfilePhotoResponse
}
