/*
 * Turns app-wide UI events into what the user sees on the main activity: sheets, popups, toasts, a
 * share chooser, ads, in-app update and review flows, and navigation to subscriptions. The
 * constructor does all the wiring at once, observing LiveData on UiEvents with the activity as
 * lifecycle owner and assigning callback lambdas that other code invokes. The popup path runs from
 * onAdsShown through an optional streak popup into showAppropriatePopup, which ends in exactly one
 * of a goals popup, a daily-goal dialog, an ad or the completion callback. Shared state keeps
 * order: checklistQueue feeds one toast at a time, errorDialogShown allows a single error sheet,
 * and bottomSheetDialog holds the one message sheet.
 */
package com.dalnolor.haby.words.android.presentation.custom

import android.app.PendingIntent
import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewManagerFactory
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.AdsPlacementsType
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.networking.model.UserCheckListItemSchema
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.domain.AdsManager
import com.dalnolor.haby.words.android.domain.SubscriptionsManager
import com.dalnolor.haby.words.android.presentation.MainActivity
import com.dalnolor.haby.words.android.presentation.auth.auth.AuthViewModel
import com.dalnolor.haby.words.android.presentation.auth.onboarding.goals.GoalDialogFragment
import com.dalnolor.haby.words.android.presentation.auth.onboarding.goals.GoalsPopup
import com.dalnolor.haby.words.android.presentation.extension.startTimer
import com.dalnolor.haby.words.android.presentation.lesson.ActiveDaysStreakPopup
import com.dalnolor.haby.words.android.services.SharingReceiver
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.LinkedList

class ViewHelper(
    val activity: MainActivity,
    viewModel: AuthViewModel,
    private val globalEventsRepository: UiEvents,
    manager: SubscriptionsManager?
) : KoinComponent {

    /**
     * The constructor's AuthViewModel is kept only as BaseViewModel, so the methods below see that
     * type, while code in init still reaches the AuthViewModel parameter, which shadows this
     * property there.
     */
    val viewModel: BaseViewModel = viewModel
    private val userRepository: UserRepository by inject()
    private val dependency: Any by inject()
    /**
     * Null until the first checklist event, after which each event replaces it wholesale.
     */
    private var checklistQueue: LinkedList<UserCheckListItemSchema>? = null
    var bottomSheetDialog: BottomSheetDialog? = null
    var appUpdateManager: AppUpdateManager? = AppUpdateManagerFactory.create(activity)
    var errorDialogShown = false
    /**
     * Built with the same activity and view model; the subscriptions manager may be null and is
     * passed on as is.
     */
    private var adsManager: AdsManager? = AdsManager(
        activity.application,
        activity,
        viewModel,
        manager
    )

    /**
     * Property initializers run before this block, so appUpdateManager and adsManager already
     * exist when the listeners below use them.
     */
    init {
        // Starts an in-app update when the store reports one
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                appUpdateManager?.startUpdateFlow(
                    appUpdateInfo, activity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
                )
            }
        }
        // The emitted value is ignored: any emission shows the subscribed sheet, including a value
        // LiveData already holds when the observer is first registered.
        globalEventsRepository.isPremium.observe(activity, {
            showBottomSheetDialog(
                R.string.title_successfully_subscribed, R.string.congrats_you_premium_subscription,
                R.string.ok
            )
        })
        globalEventsRepository.onStepCounted = { title, message, buttonLabel, onClick ->
            showBottomSheetDialog(title, message, buttonLabel, onClick)
        }

        globalEventsRepository.messageEvent.observe(activity) { message ->
            showForgotPasswordBottomSheetDialog(message)
        }
        // Shows a loading state, stores a tracking body, then opens a share chooser with a text
        // built from the key fact's title, the app name and its link, falling back to site_url
        // when fdlURL is null.
        globalEventsRepository.keyfactShareEvent.observe(activity) {
            val keyFact = it.keyFact
            globalEventsRepository.showLoading(true)
            // The tracking body is only stored on the event repository here, not sent.
            viewModel.eventRepository.trackingRequestBody = EventTrackRequestBody(
                eventName = EventName.KEY_FACT_SHARED.stringValue,
                eventPayload = EventPayload(lessonId = it.lessonId, keyFactId = keyFact.id, keyFactText = keyFact.title))
            val message =
                String.format(activity.getString(R.string.keyfact_share_message), keyFact.title, activity.getString(
                    R.string.app_name
                ), keyFact.fdlURL ?: activity.resources.getString(R.string.site_url))
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "text/plain"
            sendIntent.putExtra(
                Intent.EXTRA_TEXT, message
            )
            // The chooser fires this broadcast to SharingReceiver when a target is picked;
            // FLAG_MUTABLE lets the system add the chosen component to the intent.
            val pendingIntent = PendingIntent.getBroadcast(activity, 1000,
                Intent(activity, SharingReceiver::class.java), PendingIntent.FLAG_MUTABLE)
            activity.startActivity(Intent.createChooser(sendIntent, null,pendingIntent.intentSender))
            // Loading is turned off from startTimer's block, with 2000 passed, not when the
            // chooser returns.
            activity.lifecycleScope.startTimer(2000){
                globalEventsRepository.showLoading(false)
            }
        }

        globalEventsRepository.refreshListEvent.observe(activity) {

        }
        // The caller hands over the streak it read before the lesson or practice; one that has
        // grown since is celebrated before the other popups.
        globalEventsRepository.onAdsShown = { eventType, activeDays, _, showAds, onCompleteAction ->
            val streak = userRepository.statistics.value?.activeDays?.value ?: 0
            if (streak > activeDays) ActiveDaysStreakPopup().apply {
                // Example: the caller passes activeDays 3 and statistics now hold 4, so the popup
                // shows 4; with statistics missing the streak reads 0 and the popup is skipped.
                dayCount = streak
                // The normal popup chain starts only after the streak popup is dismissed, so the
                // two never overlap.
                onDismissListener = { showAppropriatePopup(eventType, showAds, onCompleteAction) }
            }.show(activity.supportFragmentManager, "javaClass")
            else showAppropriatePopup(eventType, showAds, onCompleteAction)
        }
        // The hint overlay is laid over the given container until its button is pressed.
        globalEventsRepository.onOnBoarding = { config, onDone ->
            config.container?.addView(OnBoardingView(activity, null).also { view ->
                view.activity = activity
                // The overlay is removed before onDone runs, so the caller continues with the
                // container back to its prior content.
                view.binding.actionButton.clickListener = {
                    config.container?.removeView(view)
                    onDone()
                }
            })
        }
        // An ad placement reached outside the popups, such as a random fact shown.
        globalEventsRepository.onStringResult = { placement, onDismiss ->
            adsManager?.showAd(placement, onDismiss)
        }
        globalEventsRepository.onSubscribeRequest = {
            findNavController(activity, R.id.nav_host_fragment).navigate(R.id.subscriptionFragment)
        }
        // The new list replaces any queue left from an earlier event and its first item is shown
        // at once; the rest come one per toast dismissal through showChecklistToast.
        globalEventsRepository.checkListEvent.observe(activity) {it ->
            checklistQueue = it
            checklistQueue?.poll()?.let {
                showChecklistToast(it)
            }
        }
        // errorDialogShown lets only one error sheet show at a time; further events are ignored
        // while it is up.
        globalEventsRepository.viewModelEvent.observe(activity) {baseViewModel ->
            if(!errorDialogShown) {
                errorDialogShown = true
                val dialog = BottomSheetDialog(activity)
                dialog.setContentView(R.layout.dialog_error_handling)
                dialog.behavior.state = STATE_EXPANDED
                dialog.setOnShowListener {
                    invokeSetOnShowListener(dialog)
                }
                dialog.findViewById<CustomButton>(R.id.dismissButton)?.clickListener = {
                    dialog.dismiss()
                }
                // Retry goes to the view model that posted the event, after the sheet closes.
                dialog.findViewById<CustomButton>(R.id.retryButton)?.clickListener = {
                    dialog.dismiss()
                    baseViewModel.retry()
                }
                dialog.show()
                // Reset on any dismissal, whether by a button or by dragging the sheet away.
                dialog.setOnDismissListener { errorDialogShown = false }
            }
        }

        // onReviewFinished runs whether the review request fails or the flow completes, so callers
        // always continue; the review API does not report whether a review was left.
        globalEventsRepository.onDismissRequest = { onReviewFinished ->
            val manager = ReviewManagerFactory.create(activity)
            val result = manager.requestReviewFlow()
            result.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    manager.launchReviewFlow(activity, task.result).addOnCompleteListener {
                        onReviewFinished()
                    }
                } else {
                    onReviewFinished()
                }
            }
        }
    }

    /**
     * Checks in a fixed priority: no goal set, then a pending daily goal, then ads, then nothing;
     * each branch calls onComplete once its UI is dismissed, or at once in the last case.
     */
    fun showAppropriatePopup(
        placementType: AdsPlacementsType, showAds: Boolean, onComplete: () -> Unit
    ) {
        when {
            userRepository.goalId == null -> {
                val goalsPopup = GoalsPopup()
                val fragmentManager = activity.supportFragmentManager
                // The goals popup cannot be cancelled, so onComplete waits until a goal is picked
                // and the popup dismisses itself.
                goalsPopup.cancelable = false
                val transaction = fragmentManager.beginTransaction()
                transaction.add(goalsPopup, "javaClass")
                // Allowing state loss lets the popup be added even after the activity's state is
                // saved; the commit is queued, so the callback set next is in place before the
                // popup can dismiss.
                transaction.commitAllowingStateLoss()
                goalsPopup.onDismissCallback = { onComplete() }
            }

            viewModel.topicsRuntimeRepository.dailyGoalPending -> {
                val goalDialog = GoalDialogFragment()
                // The success event is posted with async = false before the dialog appears.
                viewModel.postEvent(
                    EventTrackRequestBody(
                        eventName = EventName.DAILY_GOAL_SUCCESS_SHOWN.stringValue,
                        eventPayload = EventPayload(lessonsCompleted = userRepository.statistics.value?.lessonsCompleted?.value)
                    ), async = false
                )
                goalDialog.show(activity.supportFragmentManager, "javaClass")
                goalDialog.onDismissListener = { onComplete() }
                // Cleared right away so the daily-goal dialog shows only once per pending goal.
                viewModel.topicsRuntimeRepository.dailyGoalPending = false
            }

            showAds -> adsManager?.showAd(placementType.stringValue, onComplete)

            else -> onComplete()
        }
    }

    /**
     * Builds the dialog_button sheet from string resource IDs; a touch outside does not close it.
     */
    fun showBottomSheetDialog(
        title: Int, message: Int, buttonLabel: Int, onClick: (() -> Unit)? = null
    ) {
        val dialog = BottomSheetDialog(activity)
        dialog.behavior.state = STATE_EXPANDED
        dialog.setOnShowListener {
            invokeSetOnShowListener(dialog)
        }
        dialog.setContentView(R.layout.dialog_button)
        val okButton = dialog.findViewById<CustomButton>(R.id.button)
        okButton?.visibility = View.VISIBLE
        val titleView = dialog.findViewById<TextView>(R.id.congratulations)
        val messageView = dialog.findViewById<TextView>(R.id.congratulationsDescription)
        val closeImageView = dialog.findViewById<CustomButton>(R.id.closeImageView)
        titleView?.text = activity.resources.getString(title)
        messageView?.text = activity.resources.getString(message)
        dialog.setCanceledOnTouchOutside(false)
        okButton?.setLabelResourceId(buttonLabel)
        // Only the main button runs onClick, after dismissing; the close button dismisses without
        // it.
        okButton?.clickListener = {
            dialog.dismiss()
            onClick?.invoke()
        }
        closeImageView?.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Uses the congratulation text when present, otherwise the item title; each shown item also
     * posts a completion event.
     */
    fun showChecklistToast(item: UserCheckListItemSchema) {
        val toast = ChecklistToast(item.congratulationTextMessage ?: item.title)
        toast.apply {
            // Pulls the next queued item when this toast closes, forming a chain that stops when
            // the queue is empty.
            dismissListener = {
                checklistQueue?.poll()?.let {
                    showChecklistToast(it)
                }
            }
        }
        viewModel.postEvent(
            EventTrackRequestBody(
                eventName = EventName.FRESHMAN_CHECKLIST_COMPLETED_ITEM.stringValue,
                eventPayload = EventPayload(resourceName = item.title)
            ), async = false
        )
        toast.show(activity.supportFragmentManager, "javaClass")
    }

    /**
     * Progress rises by 25 per step, from 25 at step 1 to 100 at step 4.
     */
    enum class OnBoardingStepsTypes(val progress: Int, val step: Int) {
        REGISTER_WITH_EMAIL(25, 1), AVATAR(50, 2), INTENTIONS(75, 3), ON_BOARDING_TAGS(100, 4);
    }

    /**
     * Only one message sheet is kept: an earlier one is dismissed and replaced in
     * bottomSheetDialog.
     */
    fun showForgotPasswordBottomSheetDialog(title: String) {
        if (bottomSheetDialog != null) {
            bottomSheetDialog?.dismiss()
        }
        bottomSheetDialog = BottomSheetDialog(activity)
        bottomSheetDialog?.setContentView(R.layout.dialog_bottom_sheet)
        // The listener reads the property when the sheet shows, so it expands whatever sheet
        // bottomSheetDialog holds at that moment.
        bottomSheetDialog?.setOnShowListener { invokeSetOnShowListener(bottomSheetDialog) }
        val okButton = bottomSheetDialog?.findViewById<CustomButton>(R.id.button)
        val closeImageView = bottomSheetDialog?.findViewById<CustomButton>(R.id.closeImageView)
        // With the close button hidden and outside touches ignored, the button is the only way the
        // sheet is closed here.
        closeImageView?.visibility = View.GONE
        val titleView = bottomSheetDialog?.findViewById<TextView>(R.id.congratulations)
        titleView?.text = title
        bottomSheetDialog?.setCanceledOnTouchOutside(false)
        okButton?.clickListener = {
            bottomSheetDialog?.dismiss()
        }
        bottomSheetDialog?.show()
    }
}

// Sheets open fully expanded.
fun invokeSetOnShowListener(dialog: BottomSheetDialog?) {
    // A null dialog is ignored through the safe calls.
    dialog?.behavior?.state = STATE_EXPANDED
}
