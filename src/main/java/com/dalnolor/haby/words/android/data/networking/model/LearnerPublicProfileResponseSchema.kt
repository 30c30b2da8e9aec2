/*
 * Gson builds a learner's public profile from JSON into this immutable data class, and the b_2
 * alias of SerializedName ties each property to its JSON key.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only profileUrl and profilePhoto are nullable; every count is a plain Int, and avatar and tags
 * are nested schema objects parsed from the same reply.
 */
data class LearnerPublicProfileResponseSchema(

    @b_2("displayName")
    val displayName : String,

    @b_2("avatar")
    val avatar : AvatarSchema,

    @b_2("profileUrl")
    val profileUrl : String?,

    @b_2("userId")
    val userId : Int,

    @b_2("isProUser")
    val isProUser : Boolean,

    @b_2("completedLessonCount")
    val completedLessonCount : Int,

    @b_2("daysPracticed")
    val daysPracticed : Int,

    @b_2("activeDaysStreak")
    val activeDaysStreak : Int,

    @b_2("experienceCollected")
    val experienceCollected : Int,

    @b_2("tags")
    val tags : ProfileTagsSchema,

    @b_2("followingCount")
    val followingCount : Int,

    @b_2("followerCount")
    val followerCount : Int,

    @b_2("profilePhoto")
    val profilePhoto : String?
)
