/*
 * Holds the signed-in user's data in two layers. Durable values such as token, user id, reminder
 * time, font size and skipped questions live in private SharedPreferences behind property
 * accessors. Profile, statistics, checklist and social counts are kept in memory, many as LiveData
 * for screens to observe. saveAccount is the main entry point and copies a server AccountSchema
 * into both layers at once. Setting a non-null token fires tokenChanged, and user id, token and
 * new-user writes use commit, so they are on disk when the setter returns.
 */
package com.dalnolor.haby.words.android.data.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.selnodex.models.AccessLevelInfoModel
import com.selnodex.models.PaywallModel
import com.selnodex.models.ProductModel
import com.google.gson.Gson
import com.dalnolor.haby.words.android.data.networking.model.AccountSchema
import com.dalnolor.haby.words.android.data.networking.model.AvatarItemSchema
import com.dalnolor.haby.words.android.data.networking.model.AvatarSchema
import com.dalnolor.haby.words.android.data.networking.model.FriendsListSchema
import com.dalnolor.haby.words.android.data.networking.model.LotteryState
import com.dalnolor.haby.words.android.data.networking.model.PaywallRemoteConfig
import com.dalnolor.haby.words.android.data.networking.model.ProfileTagsSchema
import com.dalnolor.haby.words.android.data.networking.model.SkippedQuestions
import com.dalnolor.haby.words.android.data.networking.model.StatisticsSchema
import com.dalnolor.haby.words.android.data.networking.model.UserCheckListItemSchema
import com.dalnolor.haby.words.android.domain.RemoteConfigHolder
import com.dalnolor.haby.words.android.util.SingleLiveEvent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale

class UserRepository(context: Context) : KoinComponent {
    private val domainLazy = inject<RemoteConfigHolder>()
    /**
     * Declared before fontSize, whose initializer reads it; Kotlin runs property initializers in
     * order, so moving this below would leave it unset when getFontSize runs.
     */
    val preferences= context.getSharedPreferences("251af1ea-c0bd-11eb-8529-0242ac130003", Context.MODE_PRIVATE)
    var profileTags: ProfileTagsSchema? =null
    var paywallModel: PaywallModel? = null
    var profileUrl: String? = null
    var goalId: Int? = null
    var dailyGoalReached: Boolean = false
    var lotteryState = MutableLiveData<LotteryState>(LotteryState.PARTICIPATED)
    /**
     * saveAccount keeps this value unchanged when the server sends no userType.
     */
    var userType = "B"
    var tokenChanged = SingleLiveEvent<Unit>()
    /**
     * Feeds progress: with 4 items of which 1 is completed, it emits 25f; an empty list yields 0f
     * instead of dividing by zero.
     */
    var checkList = MutableLiveData<List<UserCheckListItemSchema>>()
    /** The share of completed checklist items, in percent. */
    val progress = Transformations.map(checkList) { list -> if (list.isEmpty()) 0f else list.count { it.isCompleted } * 100f / list.size }
    var statistics = MutableLiveData<StatisticsSchema>()
    var accessLevelInfo = MutableLiveData<AccessLevelInfoModel>()
    var products = listOf<ProductModel>()
    var paywallConfig = MutableLiveData<PaywallRemoteConfig>()
    var fontSize = MutableLiveData(getFontSize())
    var followingCount = MutableLiveData(0)
    var followerCount = MutableLiveData(0)
    var friendsList = FriendsListSchema(emptyList(), emptyList())
    var avatar = MutableLiveData<AvatarSchema>()
    var avatarItems = listOf<AvatarItemSchema>()
    var unreadCount = MutableLiveData(0)
    var profilePhoto = MutableLiveData<String>("")
    var hasKeyfacts = MutableLiveData(false)

    fun getFontSize() = preferences.getFloat("38.the.app.font.size", 15f)
    /**
     * The reminder time defaults to 16:00 when nothing is stored.
     */
    var notificationHours
        get() = preferences.getInt("38.the.app.notification.hours", 16)
        set(hours) {
            preferences.edit().putInt("38.the.app.notification.hours", hours).apply()
        }
    var notificationMinutes
        get() = preferences.getInt("38.the.app.notification.minutes", 0)
        set(minutes) {
            preferences.edit().putInt("38.the.app.notification.minutes", minutes).apply()
        }

    var skippedQuestions: SkippedQuestions
        get() = preferences.getString("38.the.app.skipped.questions", null)?.let{
            try {
                Gson().fromJson(it, SkippedQuestions::class.java)
            }
            catch(e: Exception){
                SkippedQuestions(ArrayList())
            }
        } ?: SkippedQuestions(ArrayList())
        set(questions) {
            try {
                preferences.edit().putString("38.the.app.skipped.questions", Gson().toJson(questions,SkippedQuestions::class.java)).apply()
            }
            catch (e: Exception){
                // putString with null removes the key, so the next read falls back to an empty
                // list.
                preferences.edit().putString("38.the.app.skipped.questions", null).apply()
            }
        }

    /**
     * Reads 0, not null, when no id is stored; only the setter handles null.
     */
    var userId: Int?
        get() = preferences.getInt("38.the.app.user.id", 0)
        set(userId) {
            if (userId == null)
                preferences.edit().remove("38.the.app.user.id").commit()
            else
                preferences.edit().putInt("38.the.app.user.id", userId).commit()
        }
    /**
     * Returns an empty string when no token is stored.
     */
    var token: String?
        get() = preferences.getString("38.the.app.token", "")
        set(token) {
            if (token == null)
                preferences.edit().remove("38.the.app.token").commit()
            else
                preferences.edit().putString("38.the.app.token", token).commit().also{
                    tokenChanged.postValue(null)
                }
        }
    var isReminderEnabled
        get() = preferences.getBoolean("38.the.app.reminder", true)
        set(enabled) {
            preferences.edit().putBoolean("38.the.app.reminder", enabled).apply()
        }

    fun saveAccount(accountSchema: AccountSchema) {
        // Each field uses its own editor and apply, so these writes are separate transactions.
        preferences.edit().putString("38.the.app.email", accountSchema.email).apply()
        preferences.edit().putString("38.the.app.name", accountSchema.name).apply()
        // A null isVerified removes the stored flag instead of keeping the old one.
        accountSchema.isVerified?.let {
            preferences.edit().putBoolean("38.the.app.verified", it).apply()
        } ?: preferences.edit().remove("38.the.app.verified").apply()
        userId = accountSchema.userId
        checkList.postValue(accountSchema.checklist)
        profileTags = accountSchema.tags
        userType = accountSchema.userType ?: userType
        statistics.postValue(accountSchema.statistics)
        followerCount.postValue(accountSchema.followerCount)
        followingCount.postValue(accountSchema.followingCount)
        // The reminder is on exactly when the server sends a notification time.
        isReminderEnabled = accountSchema.notificationTime != null
        profileUrl = accountSchema.profileUrl
        profilePhoto.postValue(accountSchema.profilePhoto)
        goalId = accountSchema.goalId
        lotteryState.postValue(LotteryState.valueFormString(accountSchema.lotteryState))
        hasKeyfacts.postValue(accountSchema.hasKeyfacts)
        dailyGoalReached = accountSchema.isDailyGoalReached
        avatar.postValue(accountSchema.avatar)

        preferences.edit().putString("38.the.app.sign.in.option",
            accountSchema.authMethod.lowercase(Locale.getDefault()))
            .apply()

        // Stored minutes are either 0 or 30
        accountSchema.notificationTime?.let {
            // Runs only when a notification time is present; when it is null, the earlier hours
            // and minutes stay stored while the reminder is switched off.
            notificationHours = it.hours
            // For example, 14:15 or 14:45 is saved as 14:30, and 14:00 stays 14:00.
            notificationMinutes = if(it.minutes==0) 0 else 30
        }
    }

    fun setFontSize(size: Float?) {
        // Posting null lets observers see the reset; the key is also removed, so the next
        // getFontSize returns 15f.
        fontSize.postValue(size)
        if (size == null)
            preferences.edit().remove("38.the.app.font.size").apply()
        else
            preferences.edit().putFloat("38.the.app.font.size", size).apply()
    }

    fun setNewUser(newUser: Boolean) {
        preferences.edit().putBoolean("38.the.app.new.user", newUser).commit()
    }



    /**
     * A null value removes the stored request; any other value is committed synchronously.
     */
    fun setReferralProfileRequest(profileRequest: Int?){
        if(profileRequest==null)
            preferences.edit().remove("38.the.app.referral.profile.request").apply()
        else
            preferences.edit().putInt("38.the.app.referral.profile.request", profileRequest).commit()
    }


}
