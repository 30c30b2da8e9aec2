/*
 * Receives a loaded learner profile, pushes it onto the shared view model's profile list, then
 * opens learner details.
 */
package com.dalnolor.haby.words.android.presentation.profile.friends

import com.dalnolor.haby.words.android.data.networking.model.LearnerPublicProfileResponseSchema
import com.dalnolor.haby.words.android.presentation.extension.navigate

internal class FriendCardClickedHandler(private val fragment: FriendsFragment) :
    (LearnerPublicProfileResponseSchema) -> Unit {

    override fun invoke(it: LearnerPublicProfileResponseSchema) {
        // The profile is stored before navigating, so it is already in place when details open.
        fragment.viewModel.learnerProfiles.add(it)
        fragment.navigate(FriendsFragmentDirections.actionFriendsToLearnerDetails())
    }

}
