/*
 * Shows a learner's following and followers lists in two pager tabs. It uses an activity-shared
 * view model whose friendsLists and learnerProfiles lists outlive this fragment. The first
 * learnerProfiles entry decides whose friends are shown: if there is one, the title names that
 * learner and the find button is hidden; if there is none, the current user's own lists appear.
 * Back presses and the repository retry hook each pop friendsLists only once, guarded by
 * backHandled, and then navigate up. Following a friend updates the user repository's following
 * list and count, then refreshes the pager.
 */
package com.dalnolor.haby.words.android.presentation.profile.friends

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.databinding.FragmentFriendsBinding
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment
import com.dalnolor.haby.words.android.presentation.extension.navController
import com.dalnolor.haby.words.android.data.networking.model.FriendsListItemSchema
import com.dalnolor.haby.words.android.presentation.extension.observe
import com.dalnolor.haby.words.android.presentation.custom.viewBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FriendsFragment :
    BaseFragment(R.layout.fragment_friends) {
    /**
     * Koin's sharedViewModel scopes this to the activity, so FriendCardClickedHandler and other
     * fragments see the same lists.
     */
    val viewModel by sharedViewModel<FriendsListViewModel>()
    private val navArgs: FriendsFragmentArgs by navArgs()
    private val binding by viewBinding(FragmentFriendsBinding::bind)

    // Makes sure the friends list entry is popped only once when leaving
    private var backHandled = false

    // The card's learner opens once its profile arrives.
    fun onFriendCardClicked(item: FriendsListItemSchema) {
        // Each click registers FriendCardClickedHandler on friendProfile before the request, so
        // the profile fetched for this id triggers navigation.
        observe(viewModel.friendProfile, FriendCardClickedHandler(this))
        viewModel.getFriendProfile(item.id)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is bound to viewLifecycleOwner, so it is dropped together with this view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            if (!backHandled) {
                backHandled = true
                viewModel.friendsLists.removeLast()
            }
            navController().navigateUp()
        }
        // Only the first stored profile is consulted, and an empty list or a null displayName
        // falls back to the current user's title.
        val displayName = viewModel.learnerProfiles.firstOrNull()?.displayName
        val title = if (displayName != null) {
            binding.btnFind.visibility = View.GONE
            String.format(resources.getString(R.string.whose_friends), displayName)
        } else {
            resources.getString(R.string.my_friends)
        }
        repository.onToolbarChanged?.invoke(
            UiEvents.ToolbarConfig(
                title = title,
                navController = findNavController()
            )
        )

        // Retry uses the same once-only pop as back, so a retry followed by a back press still
        // removes just one friendsLists entry.
        repository.onRetry?.invoke {
            if (!backHandled) {
                backHandled = true
                viewModel.friendsLists.removeLast()
            }
            navController().navigateUp()
        }

        observe(viewModel.followedFriend) { item ->
            repository.hideLoading()
            val followingList =
                viewModel.userRepository.friendsList.following
                    .toMutableList()
            // Removing any entry with the same id before appending keeps ids unique: following [a,
            // b] plus b gives [a, b], while plus c gives [a, b, c] and a count of 3.
            followingList.removeAll { it.id == item.id }
            followingList.add(item)
            viewModel.userRepository.friendsList.following = followingList
            // postValue hands the new count to followingCount observers asynchronously, on the
            // main thread.
            viewModel.userRepository.followingCount.postValue(viewModel.userRepository.friendsList.following.size)
            binding.viewPager.adapter?.notifyDataSetChanged()
            Toast.makeText(
                requireContext(),
                String.format(
                    resources.getString(R.string.follow_success_toast),
                    item.displayName
                ),
                Toast.LENGTH_LONG
            )
                .show()
        }

        binding.tabs.setupWithViewPager(binding.viewPager)
        // Editable when no other learner's profile is shown, or the shown one is the current user
        val canEdit =
            viewModel.learnerProfiles.firstOrNull() == null ||
                viewModel.learnerProfiles.firstOrNull()?.userId == viewModel.userRepository.userId

        // Tab order matters: index 0 is FOLLOWING and index 1 is FOLLOWERS, matching the titles
        // given to the adapter and the tab switch below.
        val fragments = FriendsListTab.Factory.run {
            listOf(newInstance(FriendsListTab.FriendsListTabType.FOLLOWING, canEdit),
            newInstance(FriendsListTab.FriendsListTabType.FOLLOWERS, canEdit))
        }
        binding.viewPager.adapter = FriendsPagerAdapter(
            childFragmentManager,
            fragments,
            listOf("Following", "Followers")
        )
        binding.btnFind.setOnClickListener {
            val learnerProfiles =
                viewModel.learnerProfiles
            // The list is checked first because removeLast throws on an empty list.
            if (learnerProfiles.isNotEmpty()) {
                learnerProfiles.removeLast()
            }
            findNavController().navigate(
                FriendsFragmentDirections.actionSettingsToSignIn()
            )
        }
        repository.hideLoading()
        val args = arguments
        if (args != null) {
            // Index 1 selects the followers tab, and the arguments bundle is cleared once it has
            // been read.
            if (navArgs.openFollowersTab) binding.viewPager.currentItem = 1
            args.clear()
        }
    }

}
