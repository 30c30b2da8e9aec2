/*
 * Lets the user look up other learners by email, list the matches, follow them or open their
 * profile. The fragment validates input in searchEmail and calls the view model, then reacts to
 * its LiveData streams: searchResults fills the list, followedFriend updates the cached following
 * list, friendProfile opens a profile and errorMessage shows failures. Every async request shows
 * the loading indicator first, and the observer that receives the result or error hides it. The
 * view model is shared with the activity through Koin, so data in its userRepository and
 * learnerProfiles outlives this fragment.
 */
package com.dalnolor.haby.words.android.presentation.profile.friends

import android.content.Context
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.FriendsListItemSchema
import com.dalnolor.haby.words.android.data.networking.model.FriendsListSchema
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.databinding.FragmentAddFriendBinding
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment
import com.dalnolor.haby.words.android.presentation.extension.TextChangedWatcher
import com.dalnolor.haby.words.android.presentation.extension.runOnceOnLayout
import com.dalnolor.haby.words.android.presentation.extension.navigate
import com.dalnolor.haby.words.android.presentation.extension.observe
import com.dalnolor.haby.words.android.presentation.custom.viewBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AddFriendFragment : BaseFragment(R.layout.fragment_add_friend) {
    private val viewModel: FriendsListViewModel by sharedViewModel()

    private val bindingDelegate = viewBinding(FragmentAddFriendBinding::bind)
    val binding: FragmentAddFriendBinding by bindingDelegate

    // Set when a friend card is tapped; only a profile that arrives while set is opened.
    private var awaitingFriendProfile = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        repository.onToolbarChanged?.invoke(
            UiEvents.ToolbarConfig(
                title = getString(R.string.add_a_friend),
                navController = findNavController()
            )
        )

        binding.icon.setOnClickListener { findNavController().navigateUp() }
        binding.titleText.text = viewModel.userRepository.profileUrl
        binding.titleText.setOnClickListener { hideKeyboard() }

        // After the first layout, any text already in the field starts a search; blank text
        // returns early inside searchEmail.
        view.runOnceOnLayout {
            val email = binding.editTextEmail.text.toString()
            searchEmail(email)
        }

        // Focusing the field shows the clear button and hides the previous result message, and
        // losing focus hides only the button.
        binding.editTextEmail.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.clearButton.visibility = View.VISIBLE
                binding.textSearchResult.visibility = View.GONE
            } else {
                binding.clearButton.visibility = View.GONE
            }
        }
        binding.clearButton.setOnClickListener { binding.editTextEmail.text = null }
        binding.editTextEmail.setOnKeyListener(AddFriendFragmentKeyListener(this))
        // Each edit hides the result text and empties the list, but the adapter is replaced and
        // redrawn only when results are currently shown.
        binding.editTextEmail.addTextChangedListener(
            TextChangedWatcher(listener = {
                binding.textSearchResult.visibility = View.GONE
                val adapter = binding.recyclerView.adapter as FriendsListAdapter
                if (adapter.friendsList.followers.isNotEmpty()) {
                    (binding.recyclerView.adapter as FriendsListAdapter).friendsList =
                        FriendsListSchema(emptyList(), emptyList())
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                }
            })
        )

        // A failed search or follow ends loading and shows the message in red in the same text
        // view used for results.
        observe(viewModel.errorMessage) { message ->
            repository.hideLoading()
            binding.textSearchResult.visibility = View.VISIBLE
            binding.textSearchResult.text = message
            binding.textSearchResult.setTextColor(resources.getColor(R.color.red))
        }

        // The list starts empty, and the current user's friendsList is handed in alongside it; a
        // missing userId falls back to 0.
        binding.recyclerView.adapter = FriendsListAdapter(
            requireContext(),
            FriendsListTab.FriendsListTabType.FOLLOWERS,
            FriendsListSchema(emptyList(), emptyList()),
            viewModel.userRepository.friendsList,
            false,
            viewModel.userRepository.userId ?: 0,
            ::onFriendCardClicked,
            ::onFriendCardAddClicked
        )

        // Matches go into the followers slot, which is what the text watcher checks when clearing.
        observe(viewModel.searchResults) { results ->
            repository.hideLoading()

            (binding.recyclerView.adapter as FriendsListAdapter).friendsList =
                FriendsListSchema(results, emptyList())

            // Exactly one match uses the singular string; any other count, including 0, uses the
            // plural one, so 0 results gives the many-results text with "0".
            if (results.size == 1) {
                binding.textSearchResult.text = getString(R.string.search_result_one).format(
                    binding.editTextEmail.text.toString()
                )
            } else {
                binding.textSearchResult.text =
                    getString(R.string.search_result_many).format(
                        results.size.toString(),
                        binding.editTextEmail.text.toString()
                    )
            }

            binding.textSearchResult.setTextColor(resources.getColor(R.color.black))

            binding.recyclerView.adapter?.notifyDataSetChanged()
        }

        // LiveData delivers its latest value when the observer becomes active again, so without
        // the flag a profile loaded earlier would reopen the friend screen on return.
        observe(viewModel.friendProfile) { profile ->
            if (awaitingFriendProfile) {
                awaitingFriendProfile = false
                // The profile is added to learnerProfiles before navigating, and the flag is
                // cleared first so the same value cannot navigate twice.
                viewModel.learnerProfiles.add(profile)
                navigate(ActionOnlyNavDirections(R.id.action_addFriendFragment_to_friendFragment))
            }
        }

        observe(viewModel.followedFriend) { friend ->
            repository.hideLoading()
            // Any entry with the followed friend's id is removed before appending, so following
            // [A, B] and then following B again leaves [A, B] with a posted count of 2, not 3.
            val following =
                viewModel.userRepository.friendsList.following.toMutableList()
            following.removeAll { it.id == friend.id } // remove if exists
            following.add(friend) // add the followed friend
            viewModel.userRepository.friendsList.following = following
            viewModel.userRepository.followingCount
                .postValue(viewModel.userRepository.friendsList.following.size)

            // Redraws the cards so they reflect the updated following list.
            binding.recyclerView.adapter?.notifyDataSetChanged()

            Toast.makeText(
                requireContext(),
                String.format(
                    getString(R.string.follow_success_toast),
                    friend.displayName
                ),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * A tap on the user's own card goes to home instead of a friend profile; if userId is null,
     * every card is treated as someone else's.
     */
    private fun onFriendCardClicked(friend: FriendsListItemSchema) {
        val friendId = friend.id
        val myId = viewModel.userRepository.userId

        // The clicked card is the current user's own
        if (myId != null && friendId == myId) {
            navigate(AddFriendFragmentDirections.actionAddFriendFragmentToHomeFragment(
                    navigatedToHomeFromFriendsTab = true,
                    navigatedFromAddFriend = false
                )
            )
        } else {
            // Otherwise load the friend's profile and open it once it arrives
            awaitingFriendProfile = true

            // The profile arrives later through friendProfile, where the flag set above allows
            // navigation.
            viewModel.getFriendProfile(friend.id)
        }
    }

    /**
     * Passing a null window token when the view is gone is left to the input method manager.
     */
    fun hideKeyboard() {
        val inputMethodManager = requireActivity()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * The outcome arrives through followedFriend or errorMessage, and both observers hide the
     * loading indicator.
     */
    private fun onFriendCardAddClicked(friend: FriendsListItemSchema) {
        repository.showLoading(true)
        viewModel.runAsync { viewModel.followFriend(friend.id) }
    }

    /**
     * Public so the key listener can start a search from outside.
     */
    fun searchEmail(email: String) {
        if (email.isBlank()) return

        // Only text that matches the platform email pattern reaches the network; anything else
        // shows the invalid-email message in red and no loading indicator is shown.
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            repository.showLoading(true)
            viewModel.runAsync { viewModel.findFriend(email) }
        } else {
            binding.textSearchResult.visibility = View.VISIBLE
            binding.textSearchResult.text = resources.getString(R.string.invalid_email)
            binding.textSearchResult.setTextColor(resources.getColor(R.color.red))
        }
    }
}
