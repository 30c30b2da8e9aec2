/*
 * A fragment shows one tab of a friends screen, listing either the people followed or the
 * followers, for the user's own profile or for someone else's. The factory stores the tab kind as
 * an enum ordinal plus a profile flag in the arguments bundle, and onViewCreated reads them back.
 * It then builds a FriendsListAdapter from the latest shared view model snapshot and the
 * repository, and picks either a count title or an empty-state text. Card taps are passed to the
 * parent, which must be a FriendsFragment; an add tap also sets the parent repository's following
 * flag before starting followFriend on the parent's view model.
 */
package com.dalnolor.haby.words.android.presentation.profile.friends

import android.os.Bundle
import android.view.View
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.FriendsListItemSchema
import com.dalnolor.haby.words.android.databinding.FragmentFriendsListTabBinding
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment
import com.dalnolor.haby.words.android.presentation.custom.viewBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FriendsListTab : BaseFragment(R.layout.fragment_friends_list_tab) {
    /**
     * sharedViewModel hands every tab the same view model, so both tabs read the same
     * friendsLists and learnerProfiles entries.
     */
    private val viewModel: FriendsListViewModel by sharedViewModel()
    private val binding: FragmentFriendsListTabBinding by viewBinding(FragmentFriendsListTabBinding::bind)

    /**
     * Holds an ordinal rather than the enum so the when below can compare it with each entry's
     * ordinal; it stays FOLLOWING (0) until the "type" argument is read.
     */
    private var tabType: Int = FriendsListTabType.FOLLOWING.ordinal
    /**
     * Stays true until the "isUserProfile" argument is read in onViewCreated.
     */
    private var isUserProfile: Boolean = true

    enum class FriendsListTabType {
        FOLLOWING,
        FOLLOWERS
    }

    companion object Factory {
        /**
         * The "type" and "isUserProfile" keys must match the ones read in onViewCreated. Because
         * the tab is stored by ordinal, reordering the enum entries would change which tab a given
         * bundle opens.
         */
        fun newInstance(type: FriendsListTabType, isUserProfile: Boolean): FriendsListTab {
            return FriendsListTab().apply {
                arguments = Bundle().apply {
                    putInt("type", type.ordinal)
                    putBoolean("isUserProfile", isUserProfile)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the "type" key is absent, getInt returns 0, which selects FOLLOWING.
        arguments?.let { args ->
            tabType = args.getInt("type")
        }

        arguments?.let { args ->
            isUserProfile = args.getBoolean("isUserProfile")
        }

        // values()[tabType] throws if the stored ordinal is outside 0..1. A null userId is passed
        // on as 0.
        binding.listView.adapter = FriendsListAdapter(
            requireContext(),
            FriendsListTabType.values()[tabType],
            viewModel.friendsLists.last,
            viewModel.userRepository.friendsList,
            isUserProfile,
            viewModel.userRepository.userId ?: 0,
            ::onFriendCardClicked,
            ::onFriendCardAddClicked
        )

        // Each branch shows the list layout with a count title when its list is non-empty, and
        // otherwise the empty layout with a subtitle. The singular string is used only for a size
        // of exactly 1: 3 followers takes the plural string, while 0 goes to the empty branch.
        when (tabType) {
            FriendsListTabType.FOLLOWING.ordinal -> {
                if (viewModel.friendsLists.last.following.isNotEmpty()) {
                    binding.layoutFriendsList.visibility = View.VISIBLE
                    binding.layoutEmptyList.visibility = View.GONE

                    if (isUserProfile) {
                        binding.titleText.text = String.format(
                            resources.getString(if (viewModel.friendsLists.last.following.size == 1) R.string.you_follow else R.string.you_follows),
                            viewModel.friendsLists.last.following.size
                        )
                    } else {
                        // The display name is passed before the count, so the placeholders in the
                        // string resource must follow that order.
                        binding.titleText.text = String.format(
                            resources.getString(if (viewModel.friendsLists.last.following.size == 1) R.string.someone_follow else R.string.someone_follows),
                            viewModel.learnerProfiles.last.displayName,
                            viewModel.friendsLists.last.following.size
                        )
                    }
                } else {
                    binding.layoutFriendsList.visibility = View.GONE
                    binding.layoutEmptyList.visibility = View.VISIBLE

                    if (isUserProfile) {
                        binding.subtitleText.text = resources.getString(R.string.you_do_not_follow)
                    } else {
                        binding.subtitleText.text = String.format(
                            resources.getString(R.string.friend_do_no_follow),
                            viewModel.learnerProfiles.last.displayName
                        )
                    }
                }
            }

            // Works the same way as the FOLLOWING branch, but reads the followers list and uses
            // the follower strings.
            FriendsListTabType.FOLLOWERS.ordinal -> {
                if (viewModel.friendsLists.last.followers.isNotEmpty()) {
                    binding.layoutFriendsList.visibility = View.VISIBLE
                    binding.layoutEmptyList.visibility = View.GONE

                    if (isUserProfile) {
                        binding.titleText.text = String.format(
                            resources.getString(if (viewModel.friendsLists.last.followers.size == 1) R.string.you_have_follower else R.string.you_have_followers),
                            viewModel.friendsLists.last.followers.size
                        )
                    } else {
                        binding.titleText.text = String.format(
                            resources.getString(if (viewModel.friendsLists.last.followers.size == 1) R.string.someone_follower else R.string.someone_followers),
                            viewModel.learnerProfiles.last.displayName,
                            viewModel.friendsLists.last.followers.size
                        )
                    }
                } else {
                    binding.layoutFriendsList.visibility = View.GONE
                    binding.layoutEmptyList.visibility = View.VISIBLE

                    if (isUserProfile) {
                        binding.subtitleText.text = resources.getString(R.string.you_have_no_followers)
                    } else {
                        binding.subtitleText.text = String.format(
                            resources.getString(R.string.friend_have_no_followers),
                            viewModel.learnerProfiles.last.displayName
                        )
                    }
                }
            }
        }
    }

    // Card clicks are handled by the parent friends screen
    private fun onFriendCardClicked(item: FriendsListItemSchema) {
        // requireParentFragment throws when there is no parent, and the cast throws if the parent
        // is not a FriendsFragment.
        val fragment = requireParentFragment() as FriendsFragment

        fragment.onFriendCardClicked(item)
    }

    private fun onFriendCardAddClicked(item: FriendsListItemSchema) {
        val fragment = requireParentFragment() as FriendsFragment

        // The flag is set before the asynchronous follow request starts.
        fragment.repository.isFollowing = true

        // runAsync is given the followFriend call for the tapped card's id.
        fragment.viewModel.runAsync { fragment.viewModel.followFriend(item.id) }
    }

}
