package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every parameter has a default, so on the JVM Kotlin also generates a no-argument constructor,
 * and a caller sets only the fields one event needs. deviceId can never be null and starts as an
 * empty string. userName, userEmail and timeStamp also start as empty strings, while every other
 * field starts as null. Fields declared with var, such as deviceId, userId and timeStamp, can
 * still be assigned after the object is built. Being a data class, equals, hashCode and copy cover
 * every field, including the mutable ones. Changing a var field after the payload is stored in a
 * hash-based set or map therefore changes its hash and breaks later lookups.
 */
data class EventPayload(
        @b_2("Device_id") var deviceId: String = "",
        @b_2("User_name") var userName: String? = "",
        @b_2("User_email") var userEmail: String? = "",
        @b_2("Timestamp") var timeStamp: String? = "",
        @b_2("Login_type") val loginType: String? = null,
        @b_2("Signup_type") val signUpType: String? = null,
        @b_2("Topic_id") val topicId: Int? = null,
        @b_2("User_id") var userId: Int? = null,
        @b_2("Lesson_id") val lessonId: Int? = null,
        @b_2("Question_id") val questionId: Int? = null,
        @b_2("Error_descr") val errorDescription: String? = null,
        @b_2("Error_code") val errorCode: Int? = null,
        @b_2("Key_fact_ID") val keyFactId: Int? = null,
        @b_2("Key_fact_text") val keyFactText: String? = null,
        @b_2("Started_with") val startedWith: String? = null,
        @b_2("Available_today") val availableToday: Int? = null,
        @b_2("Repetition_number") val repetitionNumber: Int? = null,
        @b_2("Score") val score: Int? = null,
        @b_2("Level_number") val levelNumber: Int? = null,
        @b_2("Rating") val rating: Int? = null,
        @b_2("Theory_type") val theoryType: String? = null,
        @b_2("Volume_level") val volume: Int? = null,
        @b_2("Skip_video_time") val skipVideoTime: Int? = null,
        @b_2("Item_name") val itemName: String? = null,
        @b_2("Subscription_type") val subscriptionType: String? = null,
        @b_2("ProductId") val productId: String? = null,
        @b_2("OwnerId") val ownerId: String? = null,
        @b_2("Font_size") val fontSize: Int? = null,
        @b_2("Enrolled_topics") val enrolledTopics: Int? = null,
        @b_2("Full_Video_Length") val fullVideoLength: Int? = null,
        @b_2("Watched_Video_Length") val watchedVideoLength: Int? = null,
        @b_2("Watched_Percent") val watchedPercent: Int? = null,
        @b_2("Lesson_success_count") val lessonSuccessCount: Int? = null,
        @b_2("Url") val url: String? = null,
        @b_2("Friend_id") val friendId: Int? = null,
        @b_2("Shared_user_id") val sharedUserId: Int? = null,
        @b_2("Is_my_profile ") val isMyProfile: Int? = null,
        @b_2("Source") val source: String? = null,
        @b_2("Shared_to") var sharedTo: String? = null,
        @b_2("Search_term") var searchTerm: String? = null,
        @b_2("Results_count") var resultsCount: Int? = null,
        @b_2("Pro_status") var proStatus: String? = null,
        @b_2("Number_of_coins") var numberOfCoins: String? = null,
        @b_2("Color_id") var colorId: Int? = null,
        @b_2("Pose_id") var poseId: Int? = null,
        @b_2("Price") var price: Int? = null,
        @b_2("Status") var status: String? = null,
        @b_2("Notification_type") var notificationType: String? = null,
        @b_2("Notification_method") var notificationMethod: String? = null,
        @b_2("Changed_status") var changedStatus: String? = null,
        @b_2("Select_everything ") var selectEverything: String? = null,
        @b_2("Option_chosen") var optionChosen: String? = null,
        @b_2("Goal_chosen") var goalChosen: String? = null,
        @b_2("SubscriptionId") var subscriptionId: String? = null,
        @b_2("Response_waiting_time") var responseWaitingTime: String? = null,
        @b_2("Topics_waiting_time") var topicsWaitingTime: String? = null,
        @b_2("Repetition_waiting_time") var repetitionWaitingTime: String? = null,
        @b_2("Total_waiting_time") var totalWaitingTime: String? = null,
        @b_2("Ad_placement") var adPlacement: String? = null,
        @b_2("Ad_order") var adOrder: String? = null,
        @b_2("Gift_name") var giftName: String? = null
)
