/*
 * Declares the social endpoints as a Retrofit interface: listing followers, viewing a public
 * profile, searching, following and unfollowing. Every call except search identifies the other
 * learner by an integer user_id query parameter. Each suspend method returns the parsed body and
 * throws on an HTTP error.
 */
package com.dalnolor.haby.words.android.data.networking.api

import com.dalnolor.haby.words.android.data.networking.model.ApiSuccessResponse
import com.dalnolor.haby.words.android.data.networking.model.FriendsListItemSchema
import com.dalnolor.haby.words.android.data.networking.model.FriendsListSchema
import com.dalnolor.haby.words.android.data.networking.model.LearnerPublicProfileResponseSchema

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Query

interface FriendsAPI {
    @GET("followers")
    suspend fun getFriendsList(@Query("user_id") userId: Int): FriendsListSchema

    @GET("profile")
    suspend fun getFriendProfile(@Query("user_id") userId: Int): LearnerPublicProfileResponseSchema

    /**
     * A GET that follows the user and returns that user as a list item, so it can be added to a
     * local list without another fetch.
     */
    @GET("follow")
    suspend fun followFriend(@Query("user_id") userId: Int): FriendsListItemSchema

    /**
     * Returns a plain list, with no paging parameters.
     */
    @GET("search-profiles")
    suspend fun findFriend(@Query("search_term") name: String): List<FriendsListItemSchema>

    /**
     * Uses DELETE with the id in the query rather than in a body.
     */
    @DELETE("unfollow")
    suspend fun unfollowFriend(@Query("user_id") userId: Int): ApiSuccessResponse

    @GET("profile-referral")
    suspend fun setReferralFriend(@Query("user_id") userId: Int): FriendsListSchema
}
