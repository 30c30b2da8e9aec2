/*
 * Routes a view click to one of many actions chosen by an integer code fixed at construction,
 * casting the stored target to the type that code expects. Code 0 logs a tap event for a button
 * when auto-logging is on, then forwards the click to one of its listeners, with CrashGuard checks
 * and handlers around both steps. The other codes hide, dismiss or open screens, start playback or
 * invoke callbacks. A target that does not match its code throws ClassCastException on click, and
 * any code outside 0 to 16 takes the last branch.
 */
package app.ui

import android.view.View
import com.facebook.appevents.i_2
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.ui.s_2
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.presentation.auth.onboarding.OnBoardingChatFragment
import com.dalnolor.haby.words.android.presentation.custom.ActiveDayStreakView
import com.dalnolor.haby.words.android.presentation.custom.ActiveDayStreakView.TabsType
import com.dalnolor.haby.words.android.presentation.custom.InfoPopup
import com.dalnolor.haby.words.android.presentation.custom.WebViewFragment
import com.dalnolor.haby.words.android.presentation.lesson.LessonHostFragment
import com.dalnolor.haby.words.android.presentation.lesson.lessontabs.VideoLessonTabFragment
import com.dalnolor.haby.words.android.presentation.mechanics.ExplanationBottomSheetFragment
import com.dalnolor.haby.words.android.presentation.mechanics.common.LessonDescriptionDialogFragment
import com.dalnolor.haby.words.android.presentation.profile.ProfileFragment
import com.dalnolor.haby.words.android.presentation.profile.checklist.ChecklistAdapter
import com.dalnolor.haby.words.android.presentation.settings.SettingsFragment
import com.dalnolor.haby.words.android.presentation.stores.CoinsStorePopup
import com.dalnolor.haby.words.android.presentation.stores.PopupTopicPurchase
import com.dalnolor.haby.words.android.presentation.stores.subscriptions.BenefitsBottomSheet
import com.dalnolor.haby.words.android.presentation.topics.tabs.DiscoverTopicsTab
import com.dalnolor.haby.words.android.presentation.topics.tabs.RecentTopicFragment
import com.yandex.div.core.view2.errors.a_2
import crashguard.CrashGuard

/** Click listener that routes a click to [target] according to [type]. */
class ClickHandler(
  val target: Any?,
  val type: Int,
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (type) {
      // The class-level check covers the whole branch, while the instance-level one covers only
      // logging, so a logging failure still lets the click reach a listener.
      0 -> {
        val button = target as ButtonView
        if (!CrashGuard.isObjectCrashing(ButtonView::class.java)) {
          try {
            val context = button.context
            if (!CrashGuard.isObjectCrashing(button)) {
              try {
                val logger = i_2(context, null)
                val eventName = button.tappedEventName
                // The event is logged only when auto-logging is enabled, though the logger and
                // event name are prepared first.
                if (AppEventSettings.isAutoLogEnabled()) {
                  logger.f(eventName, null)
                }
              } catch (e: Throwable) {
                CrashGuard.handleThrowable(button, e)
              }
            }
            // The internal listener takes precedence over the one set from outside.
            val internalListener = button.internalClickListener
            if (internalListener != null) {
              internalListener.onClick(view)
            } else {
              button.clickListener?.onClick(view)
            }
          } catch (e: Throwable) {
            // Errors thrown by either listener are recorded against the ButtonView class, not this
            // instance.
            CrashGuard.handleThrowable(ButtonView::class.java, e)
          }
        }
      }
      1 -> (target as StyledPlayerControlView).hide()
      2 -> s_2.a(target as s_2, view)
      3 -> (target as OnBoardingChatFragment).showNextStep()
      4 ->
        with(target as ActiveDayStreakView) {
          // Acts as a toggle: an open completed tab is closed, otherwise the layout is reset and
          // that tab is opened.
          if (openedTab == TabsType.COMPLETED) {
            resetLayout()
          } else {
            resetLayout()
            openTab(TabsType.COMPLETED)
          }
        }
      // The nullable cast lets a null target make this click a no-op.
      5 -> (target as (() -> Unit)?)?.invoke()
      6 ->
        with(target as InfoPopup) {
          closeCallback?.invoke()
          // Dismisses even after the host's state was saved, with the close callback already run.
          dismissAllowingStateLoss()
        }
      7 ->
        with(target as VideoLessonTabFragment) {
          // Switches the tabs to MORE, starts playback and hands control to the player controls in
          // place of the play button.
          tabsState.postValue(LessonHostFragment.TheoryTabsStates.MORE)
          player.playWhenReady = true
          binding.lessonVideoPlayer.useController = true
          binding.playButton.visibility = View.GONE
        }
      8 -> (target as ExplanationBottomSheetFragment).startDismissAnimation()
      9 -> (target as LessonDescriptionDialogFragment).dismissAllowingStateLoss()
      10 ->
        with(target as ProfileFragment) {
          // Shows a fresh store popup in the child manager on each click, tagged with the literal
          // "javaClass".
          CoinsStorePopup().show(childFragmentManager, "javaClass")
        }
      11 -> (target as ChecklistAdapter).onFinished()
      12 ->
        with(target as SettingsFragment) {
          WebViewFragment().showPage(childFragmentManager, resources.getString(R.string.text_view_privacy_policy), resources.getString(R.string.privacy_policy_url))
        }
      // Nothing happens if the tertiary button has no listener.
      13 -> (target as PopupTopicPurchase).binding.tertiaryButton.clickListener?.invoke()
      14 ->
        with(target as BenefitsBottomSheet) {
          onDismiss?.invoke()
          dismissAllowingStateLoss()
        }
      15 -> (target as DiscoverTopicsTab).showTopicSuggestionDialog()
      16 ->
        with(target as RecentTopicFragment) {
          // The view model is called only when a right topic is present.
          rightTopic?.let(viewModel::selectTopic)
        }
      else ->
        with(target as a_2) {
          this@with.d.invoke()
        }
    }
  }
}
