/*
 * Holds the friends screens' state and calls FriendsAPI, publishing each result through its own
 * observable field with postValue. Profile and list fetches and the referral call are wrapped in
 * runAsync, while findFriend, followFriend and unfollowFriend are suspend functions that callers
 * must run themselves; updateFriendship wraps the last two. A successful search, follow or
 * unfollow also posts a tracking event. The referral call stores the server's friends list in
 * UserRepository, and updateFriendship later reads that list to choose between following and
 * unfollowing.
 */
package com.dalnolor.haby.words.android.presentation.profile.friends

import com.google.gson.Gson
import com.dalnolor.haby.words.android.data.networking.api.FriendsAPI
import com.dalnolor.haby.words.android.data.networking.model.BadRequestApiResponse
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.networking.model.FriendsListItemSchema
import com.dalnolor.haby.words.android.data.networking.model.FriendsListSchema
import com.dalnolor.haby.words.android.data.networking.model.LearnerPublicProfileResponseSchema
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.domain.ExceptionLogger
import com.dalnolor.haby.words.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.words.android.util.SingleLiveEvent
import retrofit2.HttpException
import java.util.LinkedList

class FriendsListViewModel(
        val friendsAPI: FriendsAPI,
        val userRepository: UserRepository
) : BaseViewModel() {
    /**
     * True from the start of the referral block until its results have been posted.
     */
    var referralInProgress = false

    var friendsList = SingleLiveEvent<FriendsListSchema>()
    var friendProfile = SingleLiveEvent<LearnerPublicProfileResponseSchema>()
    var followedFriend = SingleLiveEvent<FriendsListItemSchema>()
    var unfollowed = SingleLiveEvent<Unit?>()
    var referralDone = SingleLiveEvent<Unit?>()
    var searchResults = SingleLiveEvent<List<FriendsListItemSchema>>()
    var errorMessage = SingleLiveEvent<String>()
    var friendsLists = LinkedList<FriendsListSchema>()
    var learnerProfiles = LinkedList<LearnerPublicProfileResponseSchema>()


    fun getFriendProfile(id: Int) {
        runAsync(true) {
            friendProfile.postValue(this.friendsAPI.getFriendProfile(id))
        }
    }


    fun getFriendsList(id: Int) {
        runAsync(true) {
            friendsList.postValue(this.friendsAPI.getFriendsList(id))
        }
    }

    fun setReferralFriend(id: Int) {
        runAsync(false) {
            referralInProgress = true
            try {
                userRepository.friendsList = this.friendsAPI.setReferralFriend(id)
            } catch (e: Exception) {
                // on failure the previously stored friends list is kept
            }
            // The counts come from whatever list UserRepository holds, so after a failed call they
            // repeat the earlier values, and referralDone is posted either way.
            userRepository.followerCount.postValue(userRepository.friendsList.followers.size)
            userRepository.followingCount.postValue(userRepository.friendsList.following.size)
            referralDone.postValue(null)
            referralInProgress = false
        }
    }


    suspend fun findFriend(email: String) {
        try {
            val result = this.friendsAPI.findFriend(email)
            searchResults.postValue(result)
            // Sent only after the search call succeeds, and records the number of matches together
            // with the search term.
            postEvent(EventTrackRequestBody(
                    eventName = EventName.FRIENDS_SEARCH.stringValue,
                    eventPayload = EventPayload(resultsCount = result.size, searchTerm = email),
            ), false)
        } catch (e: HttpException) {
            // With no error body, Gson receives null and returns null, so the message falls back
            // to "Error", as it also does when the body has no message; exceptions other than
            // HttpException are not caught and reach the caller.
            val error = Gson().fromJson(e.response()?.errorBody()?.charStream()?.readText(), BadRequestApiResponse::class.java)
            errorMessage.postValue(error?.message ?: "Error")
            ExceptionLogger.logException(e, error)
        }
    }

    suspend fun followFriend(friendId: Int) {
        // An API failure propagates before either the result or the tracking event is posted.
        val result = this.friendsAPI.followFriend(friendId)
        followedFriend.postValue(result)
        postEvent(EventTrackRequestBody(
                eventName = EventName.FRIEND_FOLLOW.stringValue,
                eventPayload = EventPayload(friendId = friendId)
        ), false)
    }

    suspend fun unfollowFriend(friendId: Int) {
        this.friendsAPI.unfollowFriend(friendId)
        unfollowed.postValue(null)
        postEvent(EventTrackRequestBody(
                eventName = EventName.FRIEND_UNFOLLOW.stringValue,
                eventPayload = EventPayload(friendId = friendId)
        ), false)
    }

    // Follows the learner, or unfollows one that is followed already.
    fun updateFriendship(friendId: Int) = runAsync {
        // The choice reads the stored UserRepository.friendsList, which followFriend and
        // unfollowFriend leave unchanged.
        if (userRepository.friendsList.following.any { it.id == friendId }) unfollowFriend(friendId) else followFriend(friendId)
    }
}
