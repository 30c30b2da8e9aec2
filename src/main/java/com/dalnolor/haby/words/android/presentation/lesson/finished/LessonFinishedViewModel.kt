package com.dalnolor.haby.words.android.presentation.lesson.finished

import androidx.lifecycle.viewModelScope
import com.dalnolor.haby.words.android.data.networking.api.AccountAPI
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.networking.model.KeyFactSchema
import com.dalnolor.haby.words.android.data.networking.model.LessonPreview
import com.dalnolor.haby.words.android.data.networking.model.LessonSchema
import com.dalnolor.haby.words.android.data.networking.model.LessonState
import com.dalnolor.haby.words.android.data.networking.model.ModifyKeyfactsSchema
import com.dalnolor.haby.words.android.data.networking.model.TopicSchema
import com.dalnolor.haby.words.android.data.networking.model.currentLesson
import com.dalnolor.haby.words.android.data.networking.model.getNextLesson
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.presentation.custom.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Keeps its own copies of the current topic and lesson; saveKeyfact compares incoming keyfacts
 * against this lesson's keyfacts.
 */
class LessonFinishedViewModel(
    private val accountAPI: AccountAPI,
    private val userRepository: UserRepository,
) : BaseViewModel() {
    var activeDays: Int = 0
    var isBusy: Boolean = false
    var saveJob: Job? = null

    lateinit var topic: TopicSchema
    lateinit var lesson: LessonSchema

    init {
        // Falls back to 0 when statistics or the active day count is not loaded yet.
        activeDays = userRepository.statistics.value?.activeDays?.value ?: 0
        topic = topicsRuntimeRepository.currentTopic.copy()
        lesson = topicsRuntimeRepository.currentLesson.copy()
    }

    /*
        Returns what lesson is to be set for the "next lesson" UI.
        If completed, returns the lesson succeeding current. Otherwise, returns current.
    */
    fun findPreviewLesson(): LessonPreview? {
        val topic = topicsRuntimeRepository.currentTopic
        // Compared by string value; with no preview, or any other state, the current lesson is
        // shown.
        return when (topicsRuntimeRepository.lessonPreview?.state) {
            LessonState.COMPLETED.stringValue -> {
                topic.getNextLesson(
                    topicsRuntimeRepository.lessonPreview
                )
            }

            else -> {
                topic.currentLesson
            }
        }
    }
    // kf flip triggers this action, with the debounce delay
    // kept in mind.
    fun saveKeyfact(keyfacts: ArrayList<KeyFactSchema>) {
        // Each flip cancels the pending save, so only the last list given within 5 seconds is
        // sent.
        saveJob?.cancel()
        saveJob = viewModelScope.launch {
            delay(5000)
            // Get all keyfacts that are marked as 'un saved' in the lesson but 'saved' now on finish
            val savedNow = keyfacts.filter { it.isSaved }
            // Example: the lesson has A unsaved and B saved, and the list has A and B both saved;
            // savedKeyfacts is [A] and unsavedKeyfacts is [].
            val savedKeyfacts =
                lesson.keyfacts.filter { !it.isSaved }.mapNotNull { kf -> savedNow.firstOrNull { it.id == kf.id } }
            // Get all keyfacts that are marked as 'saved' in the lesson but have been un saved now on finish
            val unsavedNow = keyfacts.filter { !it.isSaved }
            val unsavedKeyfacts =
                lesson.keyfacts.filter { it.isSaved }.mapNotNull { kf -> unsavedNow.firstOrNull { it.id == kf.id } }

            // fire and forget (capture info. and send after request call.)
            // if fails, ignore LOL
            try {
                val result = accountAPI.modifySavedKeyfacts(
                    ModifyKeyfactsSchema(
                        keyfactsToSave = savedKeyfacts.map { it.id },
                        keyfactsToDelete = unsavedKeyfacts.map { it.id }
                    )
                )
                // update home's keyfact local state.
                userRepository.hasKeyfacts.postValue(result.hasKeyfacts)
            } catch (e: Exception) {
                return@launch
            }
            // Events are posted only when the request above succeeded.
            savedKeyfacts.forEach {
                postEvent(
                    EventTrackRequestBody(
                        eventName = EventName.KEYFACT_SAVED.stringValue,
                        eventPayload = EventPayload(keyFactId = it.id, keyFactText = it.title, lessonId = lesson.lessonId)
                    ),
                    async = true
                )
            }
            unsavedKeyfacts.forEach {
                postEvent(
                    EventTrackRequestBody(
                        eventName = EventName.KEYFACT_UNSAVED.stringValue,
                        eventPayload = EventPayload(keyFactId = it.id, keyFactText = it.title, lessonId = lesson.lessonId)
                    ),
                    async = true
                )
            }

            // The next diff compares against this list, so each save reports only changes since
            // the last successful one.
            lesson.keyfacts = keyfacts
        }
    }
}
