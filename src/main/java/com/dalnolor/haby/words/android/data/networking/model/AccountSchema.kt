/*
 * Holds a user's account profile as Gson reads it from JSON, nesting the avatar, statistics,
 * notification time, tags and checklist schemas. Each SerializedName key matches its property
 * name, except "hasKeyFacts", which lands in hasKeyfacts.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Nullable properties are the ones the server may omit. Only userId, notificationTime, tags and
 * checklist have Kotlin defaults, and those defaults are null.
 */
data class AccountSchema(
    @b_2(value = "name")
    val name: String,

    @b_2(value = "email")
    val email: String,

    @b_2(value = "avatar")
    val avatar: AvatarSchema?,

    @b_2(value = "profileUrl")
    val profileUrl: String?,

    @b_2(value = "userType")
    val userType: String?,

    @b_2(value = "authMethod")
    val authMethod: String,

    @b_2(value = "isVerified")
    val isVerified: Boolean,

    @b_2(value = "statistics")
    val statistics: StatisticsSchema,

    @b_2(value = "followerCount")
    val followerCount: Int,

    @b_2(value = "followingCount")
    val followingCount: Int,

    @b_2(value = "userId")
    val userId: Int? = null,

    @b_2(value = "notificationTime")
    val notificationTime : NotificationTimeSchema? = null,

    @b_2(value = "tags")
    val tags : ProfileTagsSchema? = null,

    @b_2(value = "checklist")
    val checklist: List<UserCheckListItemSchema>? = null,

    @b_2(value = "isProUser")
    val isProUser: Boolean,

    @b_2(value = "profilePhoto")
    val profilePhoto: String?,

    @b_2(value = "goalId")
    val goalId: Int?,

    @b_2(value = "lotteryState")
    val lotteryState: String,

    @b_2(value = "isDailyGoalReached")
    val isDailyGoalReached: Boolean,

    @b_2(value = "hasKeyFacts")
    val hasKeyfacts: Boolean,
)
