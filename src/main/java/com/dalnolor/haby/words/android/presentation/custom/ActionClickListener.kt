/*
 * Routes clicks from many screens through one listener. The constructor takes the object that owns
 * the clicked view and an integer code, and onClick casts that object to the class the code
 * expects before acting on it. Each branch only calls members of the target, so the listener keeps
 * no state of its own. A code paired with the wrong target type throws ClassCastException at click
 * time, and any code outside 0 to 16 falls to the final branch.
 */
package com.dalnolor.haby.words.android.presentation.custom

import com.dalnolor.haby.words.android.presentation.extension.navigate
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.ActionOnlyNavDirections
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.presentation.lesson.lessontabs.VideoLessonTabFragment
import com.dalnolor.haby.words.android.presentation.mechanics.ExplanationBottomSheetFragment
import com.dalnolor.haby.words.android.presentation.mechanics.common.LessonDescriptionDialogFragment
import com.dalnolor.haby.words.android.presentation.mechanics.tinder.TinderFragment
import com.dalnolor.haby.words.android.presentation.profile.ProfileFragment
import com.dalnolor.haby.words.android.presentation.profile.avatar.AvatarColorRecyclerAdapter
import com.dalnolor.haby.words.android.presentation.profile.avatar.ChooseAvatarFragment
import com.dalnolor.haby.words.android.presentation.profile.edit.ProfilePhotoSelectorPopup
import com.dalnolor.haby.words.android.presentation.settings.SettingsFragment
import com.dalnolor.haby.words.android.presentation.stores.CoinsStorePopup
import com.dalnolor.haby.words.android.presentation.stores.PopupTopicPurchase
import com.dalnolor.haby.words.android.presentation.stores.subscriptions.BenefitsBottomSheet
import com.dalnolor.haby.words.android.presentation.topics.tabs.RecentTopicFragment
import com.dalnolor.haby.words.android.presentation.words.NewWordCardView
import com.my.target.h7_2
import com.my.target.r3_2
import com.yuyakaido.android.cardstackview.Direction

// Shared click listener; the type selects which target handles the click.
class ActionClickListener(val target : Any, val type : Int) : View.OnClickListener {
    /**
     * Only codes 15 and 16 use the clicked view v; every other branch acts on target alone.
     */
    override fun onClick(v : View) {
        when (type) {
            0 -> (target as ActiveDayStreakView)
                .apply {
                    // Tapping while PRACTICE is already open only resets the layout, which closes
                    // the tab. Otherwise the layout is reset first, clearing the previous tab, and
                    // then PRACTICE opens.
                    val practice = ActiveDayStreakView.TabsType.PRACTICE
                    if (openedTab == practice) {
                        resetLayout()
                    } else {
                        resetLayout()
                        openTab(practice)
                    }
                }
            1 -> (target as ConnectionStateToast)
                .dismissAllowingStateLoss()
            2 -> (target as WebViewFragment).dismissAllowingStateLoss()
            3 -> (target as VideoLessonTabFragment)
                .apply {
                    // Flips the transcription's visibility, saves the new state to preferences,
                    // and then runs the animation that matches it.
                    binding.textTranscription.isVisible = !binding.textTranscription.isVisible
                    val userRepository = lessonViewModel.userRepository
                    val expanded = binding.textTranscription.isVisible
                    userRepository.preferences.edit()
                        .putBoolean("38.the.app.videoTranscriptionExpanded", expanded)
                        .apply()
                    if (binding.textTranscription.isVisible) {
                        expandTranscription()
                    } else {
                        collapseTranscription()
                    }
                }
            4 -> (target as ExplanationBottomSheetFragment)
                .startDismissAnimation()
            5 -> (target as LessonDescriptionDialogFragment)
                .dismissAllowingStateLoss()
            6 -> (target as TinderFragment).apply {
                // The direction and animation setting are set before swipe(), so the programmatic
                // swipe goes right with the right-swipe animation.
                swipeDirection = Direction.Right
                cardStackLayoutManager.setSwipeAnimationSetting(swipeRightSetting)
                binding.cardStackView.swipe()
            }
            7 -> (target as ProfileFragment).apply {
                editProfileViewModel.fetchProfile()
            }
            8 -> (target as ChooseAvatarFragment).apply {
                // The event is posted before any checks, so it is sent even when the color list is
                // empty or no pose can be chosen.
                viewModel.postEvent(
                    EventTrackRequestBody(eventName = EventName.IM_FEELING_LUCKY_CLICK.stringValue),
                    false
                )
                val colorsAdapter = binding.recyclerColors.adapter as AvatarColorRecyclerAdapter
                if (colorsAdapter.avatars.isNotEmpty()) {
                    selectedColor = colorsAdapter.avatars.random().avatar
                    // A null access info counts as not active. For example, poses priced 0, 50 and
                    // 0 leave two free poses to pick from. A color with only paid poses ends the
                    // click early.
                    if (viewModel.userRepository.accessLevelInfo.value?.isActive != true) {
                        // Without premium only free poses can be picked
                        if (selectedColor?.poses?.none { it.price == 0 } == true) return
                        selectedPose = selectedColor?.poses?.filter { it.price == 0 }?.random()
                    } else {
                        if (selectedColor?.poses?.isEmpty() == true) return
                        selectedPose = selectedColor?.poses?.random()
                    }
                    // Move the selection mark to the randomly picked color
                    colorsAdapter.avatars.firstOrNull { it.isSelected }?.isSelected = false
                    // The old mark is cleared first, so only the new pick stays marked, even when
                    // it is the color that was already selected.
                    colorsAdapter.avatars.firstOrNull { it.avatar == selectedColor }?.isSelected = true
                    refreshLists()
                }
            }
            9 -> (target as ProfilePhotoSelectorPopup).apply {
                // The callback runs before dismissal, while the popup is still attached.
                onSelected?.invoke()
                dismissAllowingStateLoss()
            }
            10 -> (target as SettingsFragment).navigate(ActionOnlyNavDirections(2131361902))
            11 -> (target as PopupTopicPurchase).apply {
                // The coins store is shown through this popup's child fragment manager, so it is
                // nested inside the popup.
                CoinsStorePopup().show(childFragmentManager, "javaClass")
            }
            12 -> (target as BenefitsBottomSheet).dismissAllowingStateLoss()
            13 -> (target as RecentTopicFragment).apply {
                // With no topic set, the click does nothing.
                topic?.let { viewModel.openTopic(it) }
            }
            14 -> (target as NewWordCardView).apply {
                // Clicks on a locked card are ignored. Otherwise the current word is passed to the
                // click callback, if one is set.
                if (!isLocked) {
                    onCardClick?.invoke(currentWord())
                }
            }
            15 -> h7_2.b(target as h7_2, v)
            16 -> r3_2.a(target as r3_2, v)
            else -> (target as com.yandex.div.core.view2.errors.a_2).c.invoke()
        }
    }
}
