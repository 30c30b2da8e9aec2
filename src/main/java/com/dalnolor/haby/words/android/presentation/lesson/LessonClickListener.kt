/*
 * Sends a view click to a callback on an adapter, fragment or popup held as owner, passing item as
 * its argument. Both are untyped and cast inside the branch the type selects, so a pairing that
 * does not fit the type fails at click time with a ClassCastException.
 */
package com.dalnolor.haby.words.android.presentation.lesson

import android.view.View
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.networking.model.KeyFactSchema
import com.dalnolor.haby.words.android.data.networking.model.LearnerPublicProfileResponseSchema
import com.dalnolor.haby.words.android.data.networking.model.LessonSchema
import com.dalnolor.haby.words.android.data.networking.model.QuestionSchema
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.presentation.lesson.description.LessonDescriptionFragment
import com.dalnolor.haby.words.android.presentation.profile.friends.FriendProfileFragment
import com.dalnolor.haby.words.android.presentation.profile.keyfacts.SavedKeyfactAdapter
import com.dalnolor.haby.words.android.presentation.topics.TopicsViewModel
import com.dalnolor.haby.words.android.presentation.words.GamesPopup
import com.dalnolor.haby.words.android.presentation.words.WordGamesAdapter

// The type selects which of the captured click actions runs
class LessonClickListener(val type: Int, val owner: Any, val item: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            // If the adapter has no onItemClick set, the click does nothing.
            0 -> (owner as KeyFactsAdapter).onItemClick?.invoke(item as KeyFactSchema)
            1 -> {
                val viewModel = item as TopicsViewModel
                val fragment = owner as LessonDescriptionFragment
                // The close event is posted first, with the topic id read from the runtime
                // repository at click time, and only then does the fragment navigate up.
                viewModel.postEvent(
                    EventTrackRequestBody(
                        eventName = EventName.TOPIC_PREVIEW_CLOSE.stringValue,
                        eventPayload = EventPayload(topicId = viewModel.topicsRuntimeRepository.currentTopic.id)
                    ),
                    false
                )
                fragment.findNavController().navigateUp()
            }
            2 -> {
                val super_ = item as LearnerPublicProfileResponseSchema
                val owner = owner as FriendProfileFragment
                owner.shouldRefresh = false
                owner.viewModel.updateFriendship(super_.userId)
            }
            3 -> {
                val super_ = item as LessonSchema
                val owner = owner as SavedKeyfactAdapter
                // Type 3 calls the adapter's long-click handler from a plain OnClickListener, so
                // an ordinary click triggers it.
                owner.onItemLongClicked(super_)
            }
            4 -> {
                val super_ = item as BottomSheetDialog
                val owner = owner as GamesPopup
                // Here the dialog arrives as item, while owner is the popup.
                owner.openReportsOtherDialog(super_)
            }
            else -> {
                // Any type other than 0 to 4 lands here, so an unexpected type is handled as a
                // question click.
                val super_ = item as QuestionSchema
                (owner as WordGamesAdapter).onQuestionClick(super_)
            }
        }
    }
}
