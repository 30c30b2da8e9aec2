/*
 * Shows the signed-in user's profile screen: name, avatar and photo, access level, subscription
 * card, statistics cards, follower counts and notification badge, all redrawn by observers on the
 * user repository held by the edit-profile view model. Lifecycle drives the flow: onViewCreated
 * registers the observers and click handlers, and onResume hides the toolbar, refreshes the
 * profile if needed and redraws the access-dependent views. The invite button and both count
 * labels set isInviteFlow and openedFromMain, then request the friends list. When that list
 * arrives, its observer reads those two flags to choose which screen to navigate to.
 */
package com.dalnolor.haby.words.android.presentation.profile

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.firebase.remoteconfig.ktx.get
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.databinding.FragmentProfileBinding
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment
import com.dalnolor.haby.words.android.presentation.custom.viewBinding
import util.dpToPx
import com.dalnolor.haby.words.android.presentation.extension.navigate
import com.dalnolor.haby.words.android.presentation.extension.observe
import com.dalnolor.haby.words.android.presentation.extension.observeWith
import com.dalnolor.haby.words.android.presentation.extension.runOnceOnLayout
import com.dalnolor.haby.words.android.presentation.extension.setBoldMarkup
import com.dalnolor.haby.words.android.presentation.main.ActionHomeFragmentToFriendsFragment
import com.dalnolor.haby.words.android.presentation.main.HomeFragment
import com.dalnolor.haby.words.android.presentation.profile.edit.EditProfileViewModel
import com.dalnolor.haby.words.android.presentation.profile.friends.FriendsListViewModel
import com.dalnolor.haby.words.android.services.SharingReceiver
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileFragment : BaseFragment(R.layout.fragment_profile) {

    /**
     * Koin scopes this view model to this fragment, while friendsListViewModel is shared with the
     * host activity, so a friends list loaded here is also visible to the friends screen.
     */
    val editProfileViewModel: EditProfileViewModel by viewModel()
    private val friendsListViewModel: FriendsListViewModel by sharedViewModel()
    private val binding by viewBinding(FragmentProfileBinding::bind)
    /**
     * Both flags must be set before the friends-list request, because the friendsList observer
     * reads them only when the result arrives.
     */
    var isInviteFlow = false
    var openedFromMain = false


    private fun loadImage(
        imageUri: String?,
        image: ImageView,
        progressIndicator: CircularProgressIndicator
    ) {
        // A null, empty or whitespace-only URI shows the bundled default image and hides the
        // spinner instead of starting a load.
        if (!imageUri.isNullOrBlank()) {
            progressIndicator.visibility = View.VISIBLE
            Glide.with(requireContext())
                .load(imageUri)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(IndicatorHidingListener(progressIndicator))
                .centerCrop()
                .into(image)
        } else {
            progressIndicator.visibility = View.GONE
            image.setImageResource(R.drawable.default_user)
        }
    }

    private fun updateProfileType() {
        // A null access-level value counts as inactive and takes the else branch.
        val isSelnodex = editProfileViewModel.userRepository.accessLevelInfo.value?.isActive

        if (isSelnodex == true) {
            binding.cardContainerTwo.setBorderColor(
                resources.getColor(
                    R.color.colorPrimaryDark
                )
            )
            binding.profileTypeImageView.setImageResource(R.drawable.paid_user)
            binding.ivProfileType.visibility = View.VISIBLE
            binding.ivProfileType.setBackgroundResource(R.drawable.main)
        } else {
            binding.cardContainerTwo.setBorderColor(
                resources.getColor(
                    R.color.orange
                )
            )
            binding.profileTypeImageView.setImageResource(R.drawable.free_user)
            binding.ivProfileType.visibility = View.GONE
        }
    }

    /**
     * Three outcomes: no paywall config hides the card, an active access level hides it, and
     * otherwise the card is filled from the config and shown. It runs again whenever either source
     * changes.
     */
    private fun updateSubscriptionCard() {
        val config = editProfileViewModel.userRepository.paywallConfig.value
        if (config != null) {
            val edit = editProfileViewModel.userRepository.accessLevelInfo.value
            if (edit != null && edit.isActive) {
                binding.separatorSubscription.visibility = View.GONE
                binding.subscriptionContainer.visibility = View.GONE
            } else {
                // This handler only sets an onDismissListener when the popup provider exists and
                // returns a popup. It assumes the parent fragment is a HomeFragment: after the
                // popup closes with access now active, the parent switches to the words screen.
                binding.subscribeButton.clickListener = {
                    val handler = repository.subscriptionsPopupProvider
                    handler?.invoke()?.onDismissListener = {
                        if (editProfileViewModel.userRepository.accessLevelInfo.value?.isActive == true) {
                            (requireParentFragment() as HomeFragment).selectScreen(HomeFragment.ScreenTypes.WORDS)
                        }
                    }
                }
                binding.subscribeTitle.text = config.profileCardTitle
                binding.textFreeTrailMessage.setBoldMarkup(config.profileCardSubtitle)
                binding.separatorSubscription.visibility = View.VISIBLE
                binding.subscriptionContainer.visibility = View.VISIBLE
            }
        } else {
            binding.separatorSubscription.visibility = View.GONE
            binding.subscriptionContainer.visibility = View.GONE
        }

    }

    private fun updateFollowingCount(totalCount: Int) {
        binding.followingCount.text =
            String.format(resources.getString(R.string.following_count), totalCount)
    }

    /**
     * Returns null, and leaves the name unchanged, only when the preference lookup gives null;
     * otherwise it writes the saved name, which may be empty.
     */
    private fun updateUI(): Unit? {
        val savedUserName =
            editProfileViewModel.userRepository.preferences.getString("38.the.app.name", "")

        return savedUserName?.let {
            binding.userNameTextView.text = it
        }
    }

    override fun onResume() {
        super.onResume()
        repository.onToolbarChanged?.invoke(UiEvents.ToolbarConfig(isVisible = false))

        // The flag defaults to false when absent, so a fresh install always fetches the profile on
        // resume.
        val shouldNotFetchNewProfile =
            editProfileViewModel.userRepository.preferences.getBoolean("38.the.app.verified", false)

        if (shouldNotFetchNewProfile == false) {
            editProfileViewModel.fetchProfile()
        }
        // These run on every resume, not only from the observers, so the views match the current
        // repository values even if nothing new was emitted.
        updateProfileType()
        updateSubscriptionCard()
        editProfileViewModel.getUnreadNotificationsCount()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //region Observe
        observe(editProfileViewModel.profileUpdatedEvent) {
            // The event value is ignored; the name is always reread from preferences.
            updateUI()
        }

        observe(editProfileViewModel.userRepository.accessLevelInfo) { _ ->
            updateProfileType()
            updateSubscriptionCard()
        }

        observe(editProfileViewModel.userRepository.paywallConfig) { _ ->
            updateSubscriptionCard()
        }

        observeWith(editProfileViewModel, ::updateUI)

        editProfileViewModel.postEvent(
            EventTrackRequestBody(eventName = EventName.PROFILE_EXPLORATION.stringValue),
            async = false
        )

        // Every emission navigates away. The invite button sets isInviteFlow to true and
        // openFriends sets it to false, so the last of these actions decides between the invite
        // screen and the friends screen.
        observe(friendsListViewModel.friendsList) { friendsList ->
            val repository = editProfileViewModel.userRepository
            repository.friendsList = friendsList
            // postValue delivers on the main thread later, so the count labels update after this
            // observer returns, not inside it.
            editProfileViewModel.userRepository.followingCount.postValue(friendsList.following.size)
            editProfileViewModel.userRepository.followerCount.postValue(friendsList.followers.size)
            if (isInviteFlow) {
                navigate(ActionOnlyNavDirections(R.id.action_profile_to_invite))
            } else {
                // The list is stored on the shared view model before navigating so the friends
                // screen can read it.
                friendsListViewModel.friendsLists.add(friendsList)
                navigate(ActionHomeFragmentToFriendsFragment(openedFromMain))
            }

        }

        (editProfileViewModel.userRepository.followingCount.value ?: 0).also { newCount ->
            updateFollowingCount(newCount)
        }

        // The label is first set from the current value, or 0 when unset, so it is not blank
        // before the first emission; this observer keeps it current afterwards.
        observe(editProfileViewModel.userRepository.followingCount) { newCount ->
            updateFollowingCount(newCount)
        }

        observe(editProfileViewModel.userRepository.followerCount) { newCount ->
            binding.followersCount.text =
                String.format(resources.getString(R.string.followers_count), newCount)
        }


        // The emitted value is ignored and statistics.value is read again; each card shows the
        // toString of its field after the null-safe chain.
        observe(editProfileViewModel.userRepository.statistics) { _ ->
            editProfileViewModel.userRepository.statistics.value.also { data ->
                binding.cardWords.cardNumber.text = data?.lessonsCompleted?.value.toString()
                binding.cardStreak.cardNumber.text = data?.daysPracticed?.value.toString()
                binding.cardDays.cardNumber.text = data?.activeDays?.value.toString()
                binding.cardExp.cardNumber.text = data?.experience.toString()
                binding.coinsNumberImageView.text = data?.coins?.value.toString()
            }
        }

        // The avatar supplies its url field, while the profile photo below is already a URL
        // string; both go through loadImage with their own spinner.
        observe(editProfileViewModel.userRepository.avatar) { value ->
            loadImage(value?.url, binding.imageAvatar, binding.loadingIndicatorAvatar)
        }

        observe(editProfileViewModel.userRepository.profilePhoto) { url ->
            loadImage(url, binding.imageProfilePhoto, binding.loadingIndicatorProfile)
        }

        // The dot shows only for a strictly positive unread count; zero hides it.
        observe(editProfileViewModel.userRepository.unreadCount) { value ->
            binding.imageNotificationCircle.visibility = if (value > 0) View.VISIBLE else View.GONE
        }
        //endregion Observe


        binding.profileSettingsButton.setOnClickListener {
            findNavController().navigate(R.id.action_profile_to_settings)
        }

        binding.editProfileButton.setOnClickListener {
            navigate(ActionOnlyNavDirections(R.id.action_profile_to_editProfile))
        }

        // Nothing is requested when userId is null, so the flag stays set with no navigation until
        // a later friends-list result arrives.
        binding.inviteButton.clickListener = {
            isInviteFlow = true
            editProfileViewModel.userRepository.userId?.let {
                friendsListViewModel.getFriendsList(it)
            }
        }

        // Root width is only known after layout. With a 1080 px root and 68 dp equal to 204 px,
        // for example, the name is capped at 876 px.
        binding.root.runOnceOnLayout {
            binding.userNameTextView.maxWidth =
                binding.root.width - 68.dpToPx()
        }

        binding.cardWords.cardIcon.setImageResource(R.drawable.lesson_completed)
        binding.cardWords.cardText.text = resources.getString(R.string.words_learned)
        binding.cardStreak.cardIcon.setImageResource(R.drawable.streak)
        binding.cardStreak.cardText.text = resources.getString(R.string.streak)
        binding.cardDays.cardIcon.setImageResource(R.drawable.calendar)
        binding.cardDays.cardText.text = resources.getString(R.string.days_active)
        binding.cardExp.cardIcon.setImageResource(R.drawable.stars)
        binding.cardExp.cardText.text = resources.getString(R.string.day_and_hours)

        // The following and followers counts load the friends list, whose observer opens the
        // friends screen on the matching tab.
        binding.followingCount.setOnClickListener {
            // The following count passes false, so openedFromMain becomes false for the friends
            // screen.
            openFriends(followersTab = false)
        }

        binding.followersCount.setOnClickListener {
            openFriends(followersTab = true)
        }


        // The chooser gets an IntentSender for a broadcast PendingIntent addressed to
        // SharingReceiver, so Android sends that broadcast once the user picks a share target.
        // FLAG_MUTABLE lets the system add the chosen component to that intent.
        binding.shareButton.clickListener = {

            // The share event is stored as trackingRequestBody rather than posted here, unlike the
            // exploration event sent on view creation.
            editProfileViewModel.eventRepository.trackingRequestBody = EventTrackRequestBody(
                eventName = EventName.PROFILE_SHARE.stringValue,
                eventPayload = EventPayload(
                    talkativeId = editProfileViewModel.userRepository.userId,
                    value = 1,
                    screen = "profile"
                )
            )

            val remoteConfig = domainRepository.remoteConfig
            val shareMessage =
                remoteConfig?.get("follow_link_message")?.asString() ?: resources.getString(R.string.follow_link_message)

            val i = Intent()
            i.action = Intent.ACTION_SEND
            i.type = "text/plain"
            val textToSend = "$shareMessage\n${editProfileViewModel.userRepository.profileUrl}"
            i.putExtra(Intent.EXTRA_TEXT, textToSend)

            val pendingIntent = PendingIntent.getBroadcast(
                requireContext(),
                1000,
                Intent(requireContext(), SharingReceiver::class.java),
                PendingIntent.FLAG_MUTABLE,
            )
            val resolverIntent = Intent.createChooser(i, null, pendingIntent.intentSender)

            requireActivity().startActivity(resolverIntent)
        }

        binding.editProfileContainer.setOnClickListener {
            // As with sharing, the click event is stored on the event repository before navigating
            // rather than posted directly.
            editProfileViewModel.eventRepository.trackingRequestBody = EventTrackRequestBody(
                eventName = EventName.PROFILE_CLICK.stringValue,
                eventPayload = EventPayload(
                    screen = "profile",
                    talkativeId = editProfileViewModel.userRepository.userId
                )
            )
            navigate(ActionOnlyNavDirections(R.id.action_profile_to_editProfile))
        }

        binding.cardNotifications.button.clickListener = {
            repository.notificationEvent.postValue(null)
        }

        binding.notificationFrame.setOnClickListener {
            navigate(ActionOnlyNavDirections(R.id.action_profile_to_notifications))
        }

        binding.mascotFrame.setOnClickListener {
            // The bundle passes mascot=true to the destination, unlike the argument-free actions
            // used elsewhere here.
            findNavController().navigate(R.id.action_profile_to_mascotFragment, bundleOf("mascot" to true))
        }

        // Fills the name once right away so the view is not blank until profileUpdatedEvent emits.
        updateUI()

        // The toolbar is hidden here as well as in onResume.
        repository.onToolbarChanged?.invoke(UiEvents.ToolbarConfig(isVisible = false))

    }

    /**
     * Resets isInviteFlow so the friendsList observer opens the friends screen rather than the
     * invite screen, and passes the tab choice on through openedFromMain. Nothing is loaded when
     * userId is null.
     */
    private fun openFriends(followersTab: Boolean) {
        isInviteFlow = false
        openedFromMain = followersTab
        editProfileViewModel.userRepository.userId?.let { friendsListViewModel.getFriendsList(it) }
    }
}
