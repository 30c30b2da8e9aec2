/*
 * Hosts the app's main screen: it applies the saved avatar theme, inflates a toolbar-and-progress
 * layout, and connects the shared UiEvents LiveData and callbacks to the toolbar, the loading
 * overlay, logout and notification permission. Incoming data arrives three ways: a
 * reminder-notification flag, push-notification extras mapped to a FirebaseNotificationEntity, and
 * Firebase dynamic links whose path selects referral, profile, lesson, verification or
 * password-reset handling. Each handled source is consumed by clearing the extras and nulling
 * intent, so a later onResume or checkNotificationsEvent does not act on it twice. Navigation goes
 * through a lazily cached NavController, mostly popping back to the home or auth destination.
 */
package com.dalnolor.haby.words.android.presentation

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Base64
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.NavController
import androidx.navigation.findNavController
import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.networking.model.FirebaseNotificationEntity
import com.dalnolor.haby.words.android.data.networking.model.ReferralRequestBody
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.data.repository.PreferencesStore
import com.dalnolor.haby.words.android.domain.ConnectivityManager
import com.dalnolor.haby.words.android.domain.ReminderManager
import com.dalnolor.haby.words.android.domain.SubscriptionsManager
import com.dalnolor.haby.words.android.presentation.auth.auth.AuthViewModel
import com.dalnolor.haby.words.android.presentation.custom.CustomToolbar
import com.dalnolor.haby.words.android.presentation.custom.ViewHelper
import com.dalnolor.haby.words.android.presentation.extension.setStartMargin
import com.dalnolor.haby.words.android.presentation.profile.avatar.Avatar
import com.dalnolor.haby.words.android.presentation.stores.subscriptions.SubscriptionViewModel
import app.binding.ToolbarProgressBinding
import util.DimensionUtils
import java.nio.charset.Charset
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("TooManyFunctions")
class MainActivity : AppCompatActivity() {
    private val authViewModel: AuthViewModel by viewModel()
    private val subscriptionViewModel: SubscriptionViewModel by viewModel()
    /**
     * Used only by the flagEvent reset in onCreate, to cancel the scheduled reminder.
     */
    private val sessionManager: ReminderManager by inject()
    private val preferencesStore: PreferencesStore by inject()
    private val appRepository: UiEvents by inject()
    /**
     * Built in onCreate before the theme is applied; onResume later uses it for the password-reset
     * bottom sheet and the app update manager.
     */
    lateinit var viewHelper: ViewHelper
    lateinit var binding: ToolbarProgressBinding
    /**
     * Set by setLoading and cleared only by the loadingState observer; while it is true,
     * onBackPressed ignores the back press.
     */
    private var loading = false
    /**
     * Cache filled by the first getNavController call.
     */
    private var navController: NavController? = null
    /**
     * Registered at the end of onCreate and launched from the reminderConfigEvent observer; the
     * grant result goes to handleNotificationPermission.
     */
    private lateinit var pushNotificationPermissionLauncher: ActivityResultLauncher<String>
    /**
     * Created in onCreate, initialized there and again each time tokenChanged emits.
     */
    lateinit var subscriptionsManager: SubscriptionsManager

    companion object {
        /**
         * Decodes a Base64 referral hash into key/value pairs, then either hands the raw hash to
         * UiEvents for later use or, with a stored auth token, sends it to the AuthViewModel at
         * once.
         */
        fun handleReferral(activity: MainActivity, hash: String) {
            val decodeHash = String(Base64.decode(hash, Base64.DEFAULT), Charset.forName("UTF-8"))
            // For a decoded text such as word_id=12&ref=abc this yields the map word_id to 12 and
            // ref to abc; a later duplicate key replaces an earlier one, and a pair without an
            // equals sign makes list[1] throw.
            val convertedDecode =
                decodeHash.split("&").map {
                    val list = it.split("=")
                    list[0] to list[1]
                }.toMap()
            val wordId = convertedDecode["word_id"]
            val ref = convertedDecode["ref"]
            val authToken = activity.getAuthViewModel().userRepository.token
            // With no token the hash is posted with the flag true and no network call or
            // navigation happens here.
            if (authToken.isNullOrEmpty()) {
                activity.getAppRepository().referralEvent.postValue(UiEvents.ReferralKeyfactRequestEntity(hash, true))
            } else {
                // The hash itself is always sent when logged in; the word-specific request below
                // only follows when word_id parses as an Int.
                activity.getAuthViewModel().sendReferralHash(hash)
                if (wordId != null && wordId.toIntOrNull() != null) {
                    // A missing ref becomes the text "null" through toString on a null value.
                    activity.getAuthViewModel().sendReferralData(
                        ReferralRequestBody(
                            refId = ref.toString(),
                            tId = wordId.toInt()
                        )
                    )
                    // Returns to the home destination so the posted referral event is handled from
                    // there; popBackStack with inclusive false keeps home itself on the stack.
                    if (activity.getNavController()?.currentDestination?.id != R.id.home_destination) {
                        activity.getNavController()?.popBackStack(R.id.home_destination, false)
                    }
                    activity.getAppRepository().referralEvent.postValue(UiEvents.ReferralKeyfactRequestEntity(hash, false))
                }
            }
        }
    }

    /**
     * Turns the current intent's extras into a FirebaseNotificationEntity and, when it carries a
     * notification type, publishes it and consumes the intent; onResume and
     * checkNotificationsEvent both call it.
     */
    private fun handleIntentExtras() {
        val extras = intent?.extras
        // Returns at once for a missing or empty Bundle, leaving the intent untouched.
        if (extras != null && extras.size() > 0) {
            val firebaseNotificationEntity: FirebaseNotificationEntity? =
                try {
                    val jsonObject = JsonObject()
                    for (key in extras.keySet()) {
                        // Each extra is read as a string, then parsed as JSON so that a value such
                        // as 5 becomes a number and a JSON text becomes a nested object; if
                        // parsing throws, the raw string is stored as a plain property instead.
                        val value = extras.getString(key)
                        try {
                            jsonObject.add(key, JsonParser.parseString(value))
                        } catch (e: Exception) {
                            jsonObject.addProperty(key, value)
                        }
                    }
                    // Any failure while building or mapping the object yields null, and the method
                    // then returns without changing anything.
                    Gson().fromJson(jsonObject, FirebaseNotificationEntity::class.java)
                } catch (th: Exception) {
                    null
                }
            if (firebaseNotificationEntity === null) return
            // Extras without a notification type are left in the intent, so they can be read again
            // on the next call.
            if (firebaseNotificationEntity.notificationType != null) {
                appRepository.notificationEvent.postValue(firebaseNotificationEntity)
                // Navigation back to home only happens when this boolean preference is true and a
                // non-empty auth token exists; otherwise the event is posted but the screen stays
                // where it is.
                if (preferencesStore.preferences.getBoolean("38.the.app.onboarding.startup", false)) {
                    val authToken = getAuthViewModel().userRepository.token
                    if (!authToken.isNullOrEmpty()) {
                        if (getNavController()?.currentDestination?.id != R.id.home_destination) {
                            getNavController()?.popBackStack(R.id.home_destination, false)
                        }
                    }
                }
                // Emptying the extras and nulling intent stops the same notification from being
                // posted again on the next onResume.
                intent?.replaceExtras(Bundle()) // clear current data
                intent = null
            }
        }
    }

    @JvmName("appRepository")
    fun getAppRepository(): UiEvents {
        return appRepository
    }

    /**
     * The lookup searches the view hierarchy for the nav host, so it must not run before
     * setContentView in onCreate; after the first success the same controller is returned.
     */
    fun getNavController(): NavController? {
        if (navController == null) {
            navController = this.findNavController(R.id.nav_host_fragment)
        }
        return navController
    }

    @JvmName("authViewModel")
    fun getAuthViewModel(): AuthViewModel {
        return authViewModel
    }

    /**
     * Shows the spinner and a covering layer whose background depends on transparentOverlay, and
     * marks the activity as loading so back presses are ignored until loadingState reports false.
     */
    fun setLoading(transparentOverlay: Boolean) {
        loading = true
        binding.loadingIndicator.visibility = View.VISIBLE
        if (transparentOverlay) {
            binding.layoutDisableLayer.setBackgroundResource(R.color.background_hidden_divider)
        } else {
            binding.layoutDisableLayer.setBackgroundResource(R.color.background_toolbar_divider)
        }

        binding.layoutDisableLayer.visibility = View.VISIBLE
    }

    /**
     * With permission granted, applies the notification time schema from the latest
     * reminderConfigEvent value; without it, clears the notification time and, if that config asks
     * for it, opens the system settings so the user can enable notifications.
     */
    fun handleNotificationPermission(hasPermission: Boolean) {
        Log.d("ReminderManager", "ReminderManager $hasPermission")
        if (hasPermission) {
            val data = appRepository.reminderConfigEvent.value
            if (data != null) {
                getAuthViewModel().setNotificationTime(this, data.notificationTimeSchema)
            }
        } else {
            getAuthViewModel().setNotificationTime(this, null)
            val data = appRepository.reminderConfigEvent.value
            if (data != null && data.openSettings) {
                val intent =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, this.packageName)
                    } else {
                        Intent().apply {
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            this.data = Uri.fromParts("package", this@MainActivity.packageName, null)
                        }
                    }
                startActivity(intent)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!loading) {
            super.onBackPressed()
        }
    }

    /**
     * The order matters: managers and theme are set up before super.onCreate, observers and
     * toolbar callbacks after the layout is set, and the permission launcher last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        subscriptionsManager = SubscriptionsManager(this, subscriptionViewModel, appRepository)
        val viewHelper = ViewHelper(this, getAuthViewModel(), appRepository, subscriptionsManager)
        this.viewHelper = viewHelper
        // apply the avatar theme before super.onCreate
        val theme = getAuthViewModel().userRepository.preferences.getInt("38.the.app.theme", 0)
        when (theme) {
            Avatar.ORANGE_HABY.id -> viewHelper.activity.setTheme(R.style.Theme_Haby_Orange)
            Avatar.PURPLE_HABY.id -> viewHelper.activity.setTheme(R.style.Theme_Haby_Purple)
            Avatar.BLUE_HABY.id -> viewHelper.activity.setTheme(R.style.Theme_Haby_Blue)
            Avatar.GREEN_HABY.id -> viewHelper.activity.setTheme(R.style.Theme_Haby_Green)
            Avatar.YELLOW_HABY.id -> viewHelper.activity.setTheme(R.style.Theme_Haby_Yellow)
            Avatar.RED_HABY.id -> viewHelper.activity.setTheme(R.style.Theme_Haby_Red)
            else -> viewHelper.activity.setTheme(R.style.Theme_Haby_Orange)
        }
        super.onCreate(null)

        binding =
            ToolbarProgressBinding.inflate(layoutInflater).also { binding ->
                setContentView(binding.root)
                // Hides the spinner and overlay and clears the loading flag when loading ends, so
                // back navigation works again.
                appRepository.loadingState.observe(this, {
                    if (it.loading) {
                        setLoading(it.transparentOverlay)
                    } else {
                        loading = false
                        binding.loadingIndicator.visibility = View.GONE
                        binding.layoutDisableLayer.visibility = View.GONE
                    }
                })
                // On Android 13 and newer the POST_NOTIFICATIONS runtime permission is requested;
                // older versions have no such permission, so whether notifications are enabled is
                // passed straight to handleNotificationPermission.
                appRepository.reminderConfigEvent.observe(this, {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // LiveData only delivers once the activity is at least started, so this
                        // launcher, assigned later in onCreate, is already set when the observer
                        // runs.
                        pushNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    } else {
                        handleNotificationPermission(NotificationManagerCompat.from(this).areNotificationsEnabled())
                    }
                })

                // Re-initializes subscriptions for whichever user the new token belongs to.
                getAuthViewModel().userRepository.tokenChanged.observe(this, {
                    subscriptionsManager.initialize()
                })

                // Screens set toolbar state through this callback; visibility and mode are applied
                // first, then title and navController for every mode.
                appRepository.onToolbarChanged = { params ->
                    with(binding) {
                        toolBar.visibility = if (params.isVisible) View.VISIBLE else View.GONE
                        when (params.mode) {
                            CustomToolbar.ModeTypes.DEFAULT ->
                                toolBar.setDefaultMode()
                            CustomToolbar.ModeTypes.GAME ->
                                toolBar.setGameMode()
                            // Onboarding mode is set up inline: title and condition button hidden,
                            // progress and step counter shown, and the font size, info, close and
                            // logout handlers removed.
                            CustomToolbar.ModeTypes.ON_BOARDING -> {
                                toolBar.mode = CustomToolbar.ModeTypes.ON_BOARDING
                                toolBar.binding.layoutTextTitleContainer.visibility = View.GONE
                                toolBar.binding.progressBar.visibility = View.VISIBLE
                                toolBar.binding.containerOnBoardingStep.visibility = View.VISIBLE
                                toolBar.binding.buttonCondition.visibility = View.GONE
                                toolBar.buttonFontSize.onClick = null
                                toolBar.buttonInfo.onClick = null
                                toolBar.buttonClose.onClick = null
                                toolBar.buttonLogout.onClick = null
                                // With no back handler the progress bar gets a 16dp start margin,
                                // otherwise 0; because onRetry sets that handler, it must be set
                                // before this callback runs to take effect.
                                setStartMargin(
                                    if (toolBar.buttonBack.onClick == null) DimensionUtils.dpToPx(16) else 0,
                                    toolBar.binding.progressBar
                                )
                                toolBar.setFontSizeButtonState(false)
                                toolBar.setInfoButtonState(false)
                            }
                        }
                        toolBar.title = params.title
                        toolBar.navController = params.navController
                    }
                }

                // Lets other code ask for a recheck of notification extras outside onResume.
                appRepository.checkNotificationsEvent.observe(this, {
                    handleIntentExtras()
                })
                appRepository.lessonIdEvent.observe(this, {
                    binding.toolBar.setProgress(it)
                })
                appRepository.onBoardingStep.observe(this, {
                    // Renders the step as a fraction, for example step 2 of 5 shows 2/5.
                    binding.toolBar.binding.textOnBoardingStep.text = "${it.step}/${it.count}"
                })
                // onRetry and onClose install handlers on the toolbar's back and logout buttons
                // respectively.
                appRepository.onRetry = { function ->
                    binding.toolBar.buttonBack.onClick = function
                }
                appRepository.onClose = { function ->
                    binding.toolBar.buttonLogout.onClick = function
                }

                appRepository.flagEvent.observe(
                    this,
                    {
                        // Any value other than true, including null, also logs out; the reset
                        // below runs in every case.
                        if (it != true) {
                            getAuthViewModel().doLogout()
                        }
                        // reset the cached topics state
                        val topicsRepository = getAuthViewModel().topicsRuntimeRepository
                        // Clears the cached topic, lesson, word and progress state and asks for a
                        // reload, so the next user does not see the previous one's data.
                        topicsRepository.selectedIndex = 0
                        topicsRepository.shouldReload.value = true
                        topicsRepository.topicsLoaded = false
                        topicsRepository.lessonsLoaded = false
                        topicsRepository.wordsLoaded = false
                        topicsRepository.progressLoaded = false
                        topicsRepository.topicsById.clear()
                        topicsRepository.lessonsById.clear()
                        getAuthViewModel().removeStoredUserData()
                        sessionManager.cancelReminder(this)
                        // Pops back to the auth destination, keeping it on the stack.
                        getNavController()?.popBackStack(R.id.auth_destination, false)
                    }
                )
            }
        // Also re-run on every tokenChanged so subscriptions follow the current user.
        subscriptionsManager.initialize()
        ConnectivityManager(this, appRepository)

        // Registered in onCreate because the activity result API requires registration before the
        // activity is started.
        pushNotificationPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                handleNotificationPermission(isGranted)
            }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Replacing the stored intent lets the onResume that follows read the new extras and
        // dynamic link instead of the old ones.
        setIntent(intent)
    }

    override fun onPause() {
        // Posted with async false before super.onPause, so the minimize event is tracked before
        // the activity is paused.
        getAuthViewModel().postEvent(EventTrackRequestBody(eventName = EventName.APP_MINIMIZED.stringValue), async = false)
        super.onPause()
    }

    override fun onResume() {
        val extra = intent?.extras
        // Reminder notifications
        if (extra != null) {
            // A reminder notification is tracked once, then its extras are cleared so a later
            // resume does not count it again.
            if (extra.keySet().contains("reminderNotification")) {
                getAuthViewModel().postEvent(
                    EventTrackRequestBody(eventName = EventName.PRACTICE_REMINDER_CLICK.stringValue),
                    async = false
                )

                intent?.replaceExtras(Bundle()) // clear current data
                intent = null
            }
        }

        // Firebase notifications
        handleIntentExtras()

        // Firebase deep links
        Firebase.dynamicLinks
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                try {
                    // The link's encoded path chooses the handler; an unknown path is ignored and
                    // the intent is left as it is.
                    pendingDynamicLinkData?.let {
                        it.link?.encodedPath?.let { encodedPath ->
                            when (encodedPath) {
                                "/learner/referrals" -> {
                                    // Only the v query parameter is passed on; the intent is
                                    // cleared even when that parameter is missing.
                                    it.link?.getQueryParameter("v")?.let { referralData ->
                                        handleReferral(this, referralData)
                                    }
                                    intent?.replaceExtras(Bundle()) // clear current data
                                    intent = null
                                }
                                "/learner/profile-referral" -> {
                                    it.link?.getQueryParameter("user_id")?.let { userId ->
                                        val authToken = getAuthViewModel().userRepository.token
                                        if (!authToken.isNullOrEmpty()) {
                                            // Navigates home with the loading overlay only when
                                            // logged in, not already home and no count event has
                                            // been posted yet; the referral profile id is stored
                                            // and posted whatever the login state.
                                            if (getNavController()?.currentDestination?.id != R.id.home_destination &&
                                                appRepository.countEvent.value == null
                                            ) {
                                                setLoading(false)
                                                getNavController()?.popBackStack(R.id.home_destination, false)
                                            }
                                        }
                                        // A non-numeric user_id makes toInt throw, which the
                                        // surrounding catch swallows, leaving the intent
                                        // uncleared.
                                        getAuthViewModel().userRepository.setReferralProfileRequest(userId.toInt())
                                        appRepository.countEvent.postValue(userId.toInt())
                                    }
                                    intent?.replaceExtras(Bundle()) // clear current data
                                    intent = null
                                }
                                "/learner/jump-2" -> {
                                    // A word_id that does not parse as an Int is ignored, but the
                                    // intent is still cleared.
                                    it.link?.getQueryParameter("word_id")?.let { wordId ->
                                        if (wordId.toIntOrNull() != null) {
                                            val authToken = getAuthViewModel().userRepository.token
                                            if (!authToken.isNullOrEmpty()) {
                                                if (getNavController()?.currentDestination?.id != R.id.home_destination) {
                                                    setLoading(false)
                                                    getNavController()?.popBackStack(R.id.home_destination, false)
                                                }
                                            }
                                            // The lesson event is posted even without a token;
                                            // only the return to home depends on being logged in.
                                            appRepository.lessonEvent.postValue(wordId.toInt())
                                        }
                                    }
                                    intent?.replaceExtras(Bundle()) // clear current data
                                    intent = null
                                }
                                "/learner/auth/verify" -> {
                                    // The artifact query parameter is passed to profile
                                    // verification; a link without it is consumed with no other
                                    // effect.
                                    it.link?.getQueryParameter("artifact")?.let { artifact ->
                                        getAuthViewModel().verifyProfile(artifact)
                                    }
                                    intent?.replaceExtras(Bundle()) // clear current data
                                    intent = null
                                }
                                "/learner/auth/reset-password" -> {
                                    // Starts the password reset with the artifact and shows the
                                    // success bottom sheet with the forgot-password success label.
                                    it.link?.getQueryParameter("artifact")?.let { artifact ->
                                        getAuthViewModel().resetPassword(artifact)
                                        val title = resources.getString(R.string.str_forgot_password_success_label)
                                        viewHelper.showForgotPasswordBottomSheetDialog(title)
                                    }
                                    intent?.replaceExtras(Bundle()) // clear current data
                                    intent = null
                                }
                            }
                        }
                    }
                } catch (th: Exception) {
                    // Ignored
                }
            }

        // If an immediate update started by the app is still in progress, the update flow is
        // resumed, so the user returns to the update screen instead of the app.
        viewHelper.appUpdateManager?.let { appUpdateManager ->
            appUpdateManager.appUpdateInfo?.let { appUpdateInfoTask ->
                appUpdateInfoTask.addOnSuccessListener {
                    if (it.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        viewHelper.appUpdateManager?.startUpdateFlow(it, this@MainActivity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
                    }
                }
            }
        }

        // The resume event is tracked synchronously after all intent handling has been started and
        // before super.onResume.
        getAuthViewModel().postEvent(EventTrackRequestBody(eventName = EventName.APP_RESUMED.stringValue), async = false)
        super.onResume()
    }
}
