/*
 * Shows another learner's public profile on the shared profile layout and lets the user follow or
 * unfollow them, share the profile, and open their friend lists. The profile comes from the top of
 * the view model's learnerProfiles stack when the view is created. Follow, unfollow and
 * friend-list results arrive through observed view model streams, which patch the repository's
 * following list and refetch the profile. Each fetched profile replaces the stack top and is
 * redrawn by updateUI. Back and retry both pop this screen's stack entry once before navigating
 * up.
 */
package com.dalnolor.haby.words.android.presentation.profile.friends

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.networking.model.LearnerPublicProfileResponseSchema
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.databinding.FragmentProfileBinding
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment
import com.dalnolor.haby.words.android.presentation.custom.FragmentViewBindingDelegate
import com.dalnolor.haby.words.android.presentation.extension.observe
import com.dalnolor.haby.words.android.presentation.extension.setEndMargin
import com.dalnolor.haby.words.android.services.SharingReceiver
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FriendProfileFragment : BaseFragment(R.layout.fragment_profile) {

    /**
     * Set once in onViewCreated and not replaced when a refreshed profile arrives; the observers
     * only read its userId, which stays the same.
     */
    private lateinit var currentProfile: LearnerPublicProfileResponseSchema
    val viewModel by sharedViewModel<FriendsListViewModel>()
    private val binding by FragmentViewBindingDelegate(this, FragmentProfileBinding::bind)
    /**
     * Guards the pop of learnerProfiles so that the back callback and the retry callback together
     * remove this screen's entry only once. Without it, a retry followed by back would remove a
     * second entry belonging to an earlier screen.
     */
    private var backHandled: Boolean = false
    /**
     * Passed unchanged as the argument of the navigation to the friends list.
     */
    var shouldRefresh = false

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The layout is shared with the user's own profile, so the own-account controls are hidden
        // here.
        binding.profileSettingsButton.isVisible = false
        binding.notificationFrame.isVisible = false
        binding.layoutCoinsContainer.isVisible = false
        // This screen shows the newest entry of learnerProfiles, which works as a stack of
        // opened friend profiles. The queue must hold at least one profile here, or reading last
        // fails.
        currentProfile = viewModel.learnerProfiles.last
        // Bound to viewLifecycleOwner, so the callback is removed when this view is destroyed and
        // cannot fire for a stale screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (!backHandled) {
                backHandled = true
                viewModel.learnerProfiles.removeLast()
            }
            findNavController().navigateUp()
        }
        repository.onToolbarChanged?.invoke(UiEvents.ToolbarConfig())
        repository.onRetry?.invoke {
            if (!backHandled) {
                backHandled = true
                viewModel.learnerProfiles.removeLast()
            }
            findNavController().navigateUp()
        }
        // Drops any entry with this user's id before appending the new item, so a repeated follow
        // never duplicates. For example, following [A, B] with item B' becomes [A, B']. The count
        // is then posted from the patched list, and the profile is refetched so its counters
        // update.
        observe(viewModel.followedFriend) { item ->
            var updatedList = viewModel.userRepository.friendsList.following.toMutableList()
            updatedList.removeAll { it.id == currentProfile.userId }
            updatedList.add(item)
            viewModel.userRepository.friendsList.following = updatedList
            viewModel.userRepository.followingCount.postValue(viewModel.userRepository.friendsList.following.size)
            binding.inviteButton.setButtonBackgroundResourceId(R.drawable.primary_button)
            binding.titleText.setTextColor(resources.getColor(R.color.grime))
            binding.titleText.text = resources.getString(R.string.unfollow)
            viewModel.getFriendProfile(currentProfile.userId)
        }
        // Removes every entry with this user's id, then refetches the profile for fresh counters.
        observe(viewModel.unfollowed) {
            var updatedList = viewModel.userRepository.friendsList.following.toMutableList()
            updatedList.removeAll { it.id == currentProfile.userId }
            viewModel.userRepository.friendsList.following = updatedList
            viewModel.userRepository.followingCount.postValue(viewModel.userRepository.friendsList.following.size)
            binding.inviteButton.setButtonBackgroundResourceId(R.drawable.secondary_button)
            binding.titleText.setTextColor(resources.getColor(R.color.white))
            binding.titleText.text = resources.getString(R.string.follow_text)
            viewModel.getFriendProfile(currentProfile.userId)
        }
        // Swaps the stack top for the fresh data, so a later return to this screen reads the
        // updated profile. It also ends the loading state that the follow button started.
        observe(viewModel.friendProfile) { getData ->
            repository.hideLoading()
            viewModel.learnerProfiles.removeLast()
            viewModel.learnerProfiles.add(getData)
            updateUI(getData)
        }
        // Each result is pushed onto friendsLists before navigating, so the next screen can read
        // it from the shared view model.
        observe(viewModel.friendsList) { friendsData ->
            viewModel.friendsLists.add(friendsData)
            findNavController().navigate(FriendProfileToFriendsAction(shouldRefresh))
        }
        binding.layoutFollowButtons.isVisible = true
        binding.editProfileButton.isVisible = false
        binding.iconAddFriend.isVisible = false
        setEndMargin(0, binding.userNameTextView)
        binding.cardNotifications.root.isVisible = false
        updateUI(currentProfile)
    }

    /**
     * Redraws every profile field from getData. It runs once with the stacked profile and again
     * after each refetch.
     */
    private fun updateUI(getData: LearnerPublicProfileResponseSchema) {
        val followingIds = viewModel.userRepository.friendsList.following.map { item -> item.id }
        // Only the text is set in the following branch. The button background and text colour stay
        // as the follow observer or the layout left them.
        if (followingIds.contains(getData.userId)) {
            binding.titleText.text = resources.getString(R.string.unfollow)
        } else {
            binding.inviteButton.setButtonBackgroundResourceId(R.drawable.secondary_button)
            binding.titleText.setTextColor(resources.getColor(R.color.white))
            binding.titleText.text = resources.getString(R.string.follow_text)
        }
        // The following list is read again at click time because it may have changed since this
        // listener was attached. For example, after a follow the same click must unfollow.
        binding.inviteButton.clickListener = {
            val followingIds = viewModel.userRepository.friendsList.following.map { item -> item.id }
            if (followingIds.contains(getData.userId)) {
                repository.showLoading(true)
                viewModel.runAsync { viewModel.unfollowFriend(getData.userId) }
            } else {
                repository.showLoading(true)
                viewModel.runAsync { viewModel.followFriend(getData.userId) }
            }
        }
        binding.userNameTextView.text = getData.displayName
        // Each counter view opens a list screen with a count and the user's id. The pairing of
        // views, counts and actions here and in the next listener is as written.
        binding.followingCount.setOnClickListener {
            findNavController().navigate(
                FriendProfileToFollowerListAction(
                    getData.followerCount,
                    getData.userId,
                ),
            )
        }
        binding.followersCount.setOnClickListener {
            findNavController().navigate(
                FriendProfileToFollowingListAction(
                    getData.followingCount,
                    getData.userId,
                ),
            )
        }
        // The four stat cards each receive an icon, a number and a label. The binding name of a
        // card does not match the stat it holds; cardStreak, for example, shows
        // completedLessonCount.
        binding.cardStreak.cardIcon.setImageResource(R.drawable.ic_formatting)
        binding.cardStreak.cardNumber.text = getData.completedLessonCount.toString()
        binding.cardStreak.cardText.text = resources.getString(R.string.text_lesson)

        binding.cardExp.cardIcon.setImageResource(R.drawable.ic_streaks)
        binding.cardExp.cardNumber.text = getData.daysPracticed.toString()
        binding.cardExp.cardText.text = resources.getString(R.string.text_days)

        binding.cardWords.cardIcon.setImageResource(R.drawable.ic_formatting_two)
        binding.cardWords.cardNumber.text = getData.activeDaysStreak.toString()
        binding.cardWords.cardText.text = resources.getString(R.string.streak_txt)

        binding.cardDays.cardIcon.setImageResource(R.drawable.ic_coins)
        binding.cardDays.cardNumber.text = getData.experienceCollected.toString()
        binding.cardDays.cardText.text = resources.getString(R.string.exp_txt)

        // A null or blank URL shows the empty placeholder instead of loading.
        loadImage(
            getData.avatar.url,
            imageView = binding.imageAvatar,
            progressBar = binding.loadingIndicatorAvatar,
        )

        loadImage(
            getData.profilePhoto,
            imageView = binding.imageProfilePhoto,
            progressBar = binding.loadingIndicatorProfile,
        )
        binding.followersCount.text = String.format(resources.getString(R.string.following_count), getData.followingCount)
        binding.followingCount.text = String.format(resources.getString(R.string.followers_count), getData.followerCount)
        // The tracking body is stored in the event repository before the chooser opens.
        binding.shareButton.clickListener = {
            val eventItem =
                EventTrackRequestBody(
                    eventName = EventName.PROFILE_SHARE.stringValue,
                    eventPayload =
                        EventPayload(
                            profileAction = getData.userId,
                            profilePosition = 0,
                            profileSection = "profile",
                        ),
                )
            viewModel.eventRepository.trackingRequestBody = eventItem
            val description =
                String.format(
                    resources.getString(R.string.checkout_friend_message),
                    getData.displayName,
                ) + "\n" + getData.profileUrl
            val sendIntent =
                Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, description)
                }
            val pendingIntent =
                PendingIntent.getBroadcast(
                    requireContext(),
                    1000,
                    Intent(requireContext(), SharingReceiver::class.java),
                    PendingIntent.FLAG_MUTABLE,
                )
            val shareIntent = Intent.createChooser(sendIntent, null, pendingIntent.intentSender)
            requireActivity().startActivity(shareIntent)
        }
        // Pro users get a golden border, badge and "Pro" label. Others get an emerald border and a
        // hidden badge background.
        if (getData.isProUser) {
            binding.cardContainerTwo.setBorderColor(resources.getColor(R.color.golden))
            binding.profileTypeImageView.setImageResource(R.drawable.ic_karma_text)
            binding.ivProfileType.setBackgroundResource(R.drawable.golden_round_rectangle_shadow)
            binding.coinsNumberImageView.text = "Pro"
        } else {
            binding.cardContainerTwo.setBorderColor(resources.getColor(R.color.emerald))
            binding.profileTypeImageView.setImageResource(R.drawable.ic_karma)
            binding.ivProfileType.isVisible = false
        }
    }

    /**
     * Shows the spinner only while a real URL loads. DiskCacheStrategy.NONE fetches the image
     * again on each load instead of reusing a disk copy. ImageLoadListener hides the spinner on
     * both success and failure.
     */
    private fun loadImage(
        imageUrl: String?,
        imageView: ImageView,
        progressBar: CircularProgressIndicator,
    ) {
        if (imageUrl.isNullOrBlank()) {
            progressBar.visibility = View.GONE
            imageView.setImageResource(R.drawable.ic_empty)
        } else {
            progressBar.visibility = View.VISIBLE
            Glide
                .with(requireContext())
                .load(imageUrl)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(ImageLoadListener(progressBar))
                .centerCrop()
                .into(imageView)
        }
    }
}
