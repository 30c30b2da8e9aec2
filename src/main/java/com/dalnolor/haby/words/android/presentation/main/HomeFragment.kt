/*
 * Hosts a two-page home screen (a saved-keyfacts page and a profile page) behind a non-swipeable
 * pager with a custom bottom bar, and decides on each view creation where the user should land.
 * onViewCreated checks sources in a fixed order: a pending referral-profile request in
 * preferences, then a pending notification in the repository, then the fragment arguments for
 * onboarding or profile-tab flags. Tab changes all go through selectScreen, which moves the pager
 * and restyles the bar. The two `show…Tab` methods only restyle the bar. Repository LiveData,
 * activity-scoped friends state and fragment results drive later switches, navigation and the
 * lottery gift view.
 */
package com.dalnolor.haby.words.android.presentation.main

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.ActionOnlyNavDirections
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.networking.model.FirebaseNotificationEntity
import com.dalnolor.haby.words.android.data.networking.model.FirebaseNotificationTypes
import com.dalnolor.haby.words.android.data.networking.model.LotteryState
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.databinding.FragmentHomeBinding
import com.dalnolor.haby.words.android.presentation.MainActivity
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment
import com.dalnolor.haby.words.android.presentation.custom.ViewHelper
import com.dalnolor.haby.words.android.presentation.extension.setTextColorRes
import com.dalnolor.haby.words.android.presentation.profile.ProfileFragment
import com.dalnolor.haby.words.android.presentation.profile.friends.FriendsListViewModel
import com.dalnolor.haby.words.android.presentation.profile.keyfacts.SavedKeyfactsFragment
import com.dalnolor.haby.words.android.presentation.profile.lottery.LotteryPopup
import com.dalnolor.haby.words.android.util.SingleLiveEvent
import com.dalnolor.haby.words.android.presentation.extension.navigate
import com.dalnolor.haby.words.android.presentation.extension.observe
import com.dalnolor.haby.words.android.presentation.custom.viewBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : BaseFragment(R.layout.fragment_home) {

    val viewModel: HomeFragmentViewModel by viewModel()
    val friendsViewModel: FriendsListViewModel by sharedViewModel()
    val binding: FragmentHomeBinding by viewBinding(HomeFragmentBinder.instance)
    var backPressEvent = SingleLiveEvent<Unit>()

    /**
     * Restyles the bottom bar for the Words page and resets the toolbar; it does not move the
     * pager, so onResume can call it just to reapply styling.
     */
    fun showWordsTab() {
        binding.imageOne.setImageResource(R.drawable.ic_words_selected)
        binding.imageTwo.setImageResource(R.drawable.ic_profile)
        binding.textDiscoverButton.setTextColorRes(R.color.blue_secondary)
        binding.textProfileButton.setTextColorRes(R.color.grey_main_30)
        repository.onToolbarChanged?.invoke(UiEvents.ToolbarConfig())
    }

    fun showProfileTab() {
        binding.imageOne.setImageResource(R.drawable.ic_words)
        binding.imageTwo.setImageResource(R.drawable.ic_profile_selected)
        binding.textDiscoverButton.setTextColorRes(R.color.grey_main_30)
        binding.textProfileButton.setTextColorRes(R.color.blue_secondary)
        repository.onToolbarChanged?.invoke(UiEvents.ToolbarConfig())
    }

    /**
     * The early return compares the pager index with the enum ordinal, so WORDS must stay at page
     * 0 and PROFILE at page 1; it also means a repeated call on the current page does not restyle
     * the bar.
     */
    fun selectScreen(type: ScreenTypes) {
        if (binding.pager.currentItem == type.ordinal) return
        when (type) {
            ScreenTypes.WORDS -> {
                showWordsTab()
                binding.pager.setCurrentItem(0, true)
            }
            ScreenTypes.PROFILE -> {
                showProfileTab()
                binding.pager.setCurrentItem(1, true)
            }
        }
    }

    /**
     * Every typed notification first logs a click event; a notification with a null type does
     * nothing. Ids arrive as strings, and one that does not parse as an Int is ignored.
     */
    fun handleNotification(entity: FirebaseNotificationEntity) {
        entity.notificationType?.let {
            viewModel.postEvent(
                EventTrackRequestBody(eventName = EventName.NOTIFICATION_CLICK.stringValue),
                false
            )

            when (it) {
                FirebaseNotificationTypes.WORD_PREVIEW.stringValue -> {
                    entity.wordId?.toIntOrNull()?.let { wordId ->
                        repository.lessonEvent.postValue(wordId)
                    }
                }

                FirebaseNotificationTypes.RANDOM_WORD.stringValue -> {
                    // The pending notification is cleared before navigating, so no later read of
                    // notificationEvent handles it again.
                    repository.notificationEvent.value = null
                    navigate(HomeFragmentDirections.actionHomeFragmentToRandomTopicsFragment(false))
                }
                FirebaseNotificationTypes.PROFILE.stringValue -> {
                    repository.notificationEvent.value = null
                    viewModel.getProfile()
                    // Posted so the switch runs after the rest of onViewCreated has attached the
                    // pager adapter, since this path can run from there before the adapter exists.
                    binding.root.post { selectScreen(ScreenTypes.PROFILE) }
                }
                FirebaseNotificationTypes.PEER_PROFILE.stringValue -> {
                    viewModel.getProfile()
                    entity.userId?.toIntOrNull()?.let { userId ->
                        showReferralProfile(userId)
                    }
                }
            }
        }
    }

    /**
     * Resets countEvent first so its observer does not fire again for the same id. A foreign id
     * goes through the friends view model's referral flow. The user's own id only opens the
     * profile tab or clears the new-user flag. Either way the stored request and the activity
     * intent extras end up cleared.
     */
    fun showReferralProfile(friendId: Int) {
        repository.countEvent.value = null
        val userId = viewModel.userRepository.userId
        if (userId != friendId) {
            // A referral already in progress makes this call a no-op, so a second trigger with a
            // friend id does not start another flow.
            if (friendsViewModel.referralInProgress) return
            // Runs once referralDone emits: a user who is not new gets the friend's profile
            // fetched and is moved to the Profile tab when it arrives, while a new user only has
            // the flag cleared.
            observe(friendsViewModel.referralDone) {
                if (!viewModel.userRepository.preferences.getBoolean("38.the.app.new.user", false)) {
                    with(friendsViewModel) {
                        // The qualified receiver makes the fragment, not the view model, the
                        // receiver of observe inside this with block.
                        this@HomeFragment.observe(friendProfile) {
                            selectScreen(ScreenTypes.PROFILE)
                        }
                        getFriendProfile(friendId)
                    }
                } else {
                    viewModel.userRepository.setNewUser(false)
                }
                viewModel.userRepository.setReferralProfileRequest(null)
                (activity as MainActivity).intent?.replaceExtras(Bundle())
                (activity as MainActivity).intent = null
            }
            // The observer above is registered before the friend id is handed to the view model.
            friendsViewModel.setReferralFriend(friendId)
        } else {
            if (viewModel.userRepository.preferences.getBoolean("38.the.app.new.user", false)) {
                viewModel.userRepository.setNewUser(false)
            } else {
                binding.root.post { selectScreen(ScreenTypes.PROFILE) }
            }
            viewModel.userRepository.setReferralProfileRequest(null)
            (activity as MainActivity).intent?.replaceExtras(Bundle())
            (activity as MainActivity).intent = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than onViewCreated, so the listener belongs to the
        // fragment and is not added again each time the view is recreated.
        setFragmentResultListener("openTopicsTab") { _, _ ->
            selectScreen(ScreenTypes.WORDS)
        }
    }

    override fun onResume() {
        super.onResume()
        // Pager index doubles as the enum ordinal: page 0 maps to WORDS and page 1 to PROFILE.
        val screenType = ScreenTypes.values()[binding.pager.currentItem]
        when (screenType) {
            ScreenTypes.WORDS -> showWordsTab()
            ScreenTypes.PROFILE -> showProfileTab()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        friendsViewModel.apply {
            friendsLists.clear()
            learnerProfiles.clear()
        }

        // Bound to the view lifecycle so the callback is removed with the view; while it exists it
        // consumes Back, switches to Words and signals backPressEvent.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            selectScreen(ScreenTypes.WORDS)
            backPressEvent.postValue(null)
        }

        repository.onToolbarChanged?.invoke(UiEvents.ToolbarConfig())

        // -1 means there is no pending referral profile request
        val referralProfileRequest = viewModel.userRepository.preferences
            .getInt("38.the.app.referral.profile.request", -1)
            .let { if (it == -1) null else it }

        // A stored value of, for example, 42 opens referral handling for id 42 and skips the
        // notification and argument checks; -1 becomes null and falls through to them.
        referralProfileRequest?.let {
            arguments?.clear()
            showReferralProfile(it)
        } ?: run {
            // Because the lambda ends in an assignment, let yields Unit when a notification
            // exists, so the arguments branch runs only when notificationEvent holds null.
            repository.notificationEvent.value?.let {
                arguments?.clear()
                handleNotification(it)
                repository.notificationEvent.value = null
            } ?: arguments?.let { args ->
                args.classLoader = HomeFragmentArgs::class.java.classLoader
                val openProfileTab =
                    if (args.containsKey("openProfileTab")) args.getBoolean("openProfileTab") else false
                val isOnBoarding =
                    if (args.containsKey("isOnBoarding")) args.getBoolean("isOnBoarding") else false
                if (isOnBoarding) {
                    arguments?.clear()
                    // Onboarding redirects only while isPremium has no value. The new-user
                    // flag is read before it is cleared, so the destination still receives it.
                    if (viewModel.uiStateRepository.isPremium.value == null) {
                        // Straight after sign-up (its step 1), the onboarding goes on to the
                        // avatar, intentions and tags steps, whose last one comes back here.
                        if (repository.onBoardingStep.value?.step == ViewHelper.OnBoardingStepsTypes.REGISTER_WITH_EMAIL.step) {
                            navigate(ActionHomeFragmentToChooseAvatarFragment())
                            // Returning here leaves onViewCreated before the pager adapter,
                            // observers and click listeners below are set up.
                            return
                        }
                        val isNewUser = viewModel.userRepository.preferences.getBoolean("38.the.app.new.user", false)
                        navigate(HomeFragmentDirections.actionHomeFragmentToRandomTopicsFragment(isNewUser))
                        viewModel.userRepository.setNewUser(false)
                        return
                    }
                }
                if (openProfileTab) {
                    binding.root.post {
                        selectScreen(
                            ScreenTypes.PROFILE
                        )
                    }
                    arguments?.clear()
                }
            }

            // Reached whenever no referral request was pending and no onboarding redirect returned
            // early.
            viewModel.userRepository.setNewUser(false)
        }

        val fragments = listOf(
            *arrayOf<BaseFragment>(
                SavedKeyfactsFragment(),
                ProfileFragment()
            )
        )
        val pagerAdapter = HomeTabsAdapter(childFragmentManager, fragments)
        binding.pager.adapter = pagerAdapter
        // A limit of 2 keeps both pages attached, so switching tabs does not recreate either page.
        binding.pager.offscreenPageLimit = 2

        observe(repository.countEvent) {
            if (it != null) showReferralProfile(it)
        }

        observe(repository.notificationEvent) {
            it?.let {
                handleNotification(it)
                repository.notificationEvent.value = null
            }
        }

        // The gift view shows only for ELIGIBLE or INELIGIBLE. Both winning and closing post
        // PARTICIPATED, which this observer then receives and hides, while the explicit hide acts
        // at once. Only closing logs an event.
        observe(viewModel.userRepository.lotteryState) {
            if (it == LotteryState.ELIGIBLE || it == LotteryState.INELIGIBLE) {
                binding.giftView.setVisibility(true)
                binding.giftView.onClick = {
                    val popup = LotteryPopup()
                    popup.show(childFragmentManager, "javaClass")
                    popup.onWinNowClick = {
                        viewModel.userRepository.lotteryState.postValue(LotteryState.PARTICIPATED)
                        binding.giftView.setVisibility(false)
                    }
                }
                binding.giftView.onClose = {
                    viewModel.userRepository.lotteryState.postValue(LotteryState.PARTICIPATED)
                    binding.giftView.setVisibility(false)
                    viewModel.postEvent(
                        EventTrackRequestBody(eventName = EventName.DAILY_LOTTERY_PRESENT_CLOSE.stringValue),
                        false
                    )
                }
            } else {
                binding.giftView.setVisibility(false)
            }
        }

        // closeEvent opens the checklist destination and logs the card click asynchronously.
        observe(repository.closeEvent) {
            navigate(ActionOnlyNavDirections(R.id.openChecklist))
            viewModel.postEvent(
                EventTrackRequestBody(eventName = EventName.FRESHMAN_CHECKLIST_CARD_CLICK.stringValue),
                async = true
            )
        }
        // openEvent reports "requestClosed" to the parent fragment manager and returns to the
        // Words tab.
        observe(repository.openEvent) {
            setFragmentResult("requestClosed", bundleOf())
            selectScreen(ScreenTypes.WORDS)
        }

        observe(viewModel.userRepository.progress) {
            // Hides the checklist views only when progress is exactly 100f; nothing here shows
            // them again for a lower value.
            if (it == 100f) {
                binding.linear.isVisible = false
                binding.frame1.isVisible = false
            }
        }

        // The linear and frame1 views both lead to Words; frame2 leads to Profile.
        with(binding) {
            linear.setOnClickListener {
                selectScreen(ScreenTypes.WORDS)
            }

            frame1.setOnClickListener {
                selectScreen(ScreenTypes.WORDS)
            }

            frame2.setOnClickListener {
                selectScreen(ScreenTypes.PROFILE)
            }
        }
    }

    /**
     * Declaration order is part of the contract: ordinals are used as pager indexes in
     * selectScreen and onResume.
     */
    enum class ScreenTypes {
        WORDS,
        PROFILE
    }
}
