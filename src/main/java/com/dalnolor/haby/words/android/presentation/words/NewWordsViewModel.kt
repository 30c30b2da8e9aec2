/*
 * Loads batches of new-word lessons from the game API and syncs the user's save and unsave choices
 * to the account API. Each toggle updates two pending-change lists and the shared saved-keyfacts
 * map at once. It then restarts a 2-second delayed job that sends both id lists in one request
 * and, on success, posts one tracking event per word. getNewWords publishes each batch through
 * lessonsLiveData and sets hasWords and hasMoreWords from its size.
 */
package com.dalnolor.haby.words.android.presentation.words

import com.dalnolor.haby.words.android.data.networking.api.AccountAPI
import com.dalnolor.haby.words.android.data.networking.api.GameAPI
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.networking.model.LessonSchema
import com.dalnolor.haby.words.android.data.networking.model.ModifyKeyfactsSchema
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.domain.usecase.GetProfileUseCase
import com.dalnolor.haby.words.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.words.android.util.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NewWordsViewModel(
    private val accountApi: AccountAPI,
    private val gameApi:GameAPI,
    private val userRepository: UserRepository,
    private val getProfileUseCase: GetProfileUseCase,
): BaseViewModel() {
    var hasWords = true
    /**
     * Pending changes since the last successful sync; they are kept when a request fails, so the
     * next toggle resends them.
     */
    private val savedWords = arrayListOf<LessonSchema>()
    private val unsavedWords = arrayListOf<LessonSchema>()
    /**
     * Filled elsewhere; getNewWords derives its paging offset from its size.
     */
    val pendingWords = arrayListOf<LessonSchema>()
    private var saveJob: Job? = null
    var hasMoreWords: Boolean = false
    val lessonsLiveData = SingleLiveEvent<List<LessonSchema>>()

    /**
     * A word is identified by its first keyfact, so a lesson with an empty keyfacts list makes
     * first() throw here.
     */
    fun updateWordSavedState(word: LessonSchema) {
        if(word.keyfacts.first().isSaved){
            // The check uses keyfact ids, so toggling the same word twice leaves only one entry.
            if(savedWords.any{ it.keyfacts.first().id == word.keyfacts.first().id}.not())
                savedWords.add(word)
            unsavedWords.remove(word)
        } else {
            if(unsavedWords.any{ it.keyfacts.first().id == word.keyfacts.first().id}.not())
                unsavedWords.add(word)
            savedWords.remove(word)
        }

        // Replays every unsynced change into the map, not just this word, so the map matches all
        // pending toggles.
        unsavedWords.forEach {
            this.topicsRuntimeRepository.savedKeyfacts.remove(it.keyfacts.first().id)
        }
        savedWords.forEach {
            this.topicsRuntimeRepository.savedKeyfacts.put(
                it.keyfacts.first().id,
                it
            )
        }

        // Debounce: only the last change within the delay is synced to the server
        saveJob?.cancel()
        saveJob = GlobalScope.launch(Dispatchers.Main) {
            delay(2000)
            // On any exception the lists are left intact and no events are sent.
            try {
                val save = savedWords.map { it.keyfacts.first().id }
                val unsave = unsavedWords.map { it.keyfacts.first().id }.toMutableList()
                val res = accountApi.modifySavedKeyfacts(
                    body = ModifyKeyfactsSchema(
                        save,
                        unsave
                    )
                )
                userRepository.hasKeyfacts.postValue(res.hasKeyfacts)
            } catch (e: Exception){
                return@launch
            }

            // Each event gets its own coroutine and swallows its own failure, so one failed post
            // does not stop the others.
            savedWords.forEach {
                GlobalScope.launch {
                    sendKeyfactEvent(EventName.KEYFACT_SAVED, it)
                }
            }

            unsavedWords.forEach {
                GlobalScope.launch {
                    sendKeyfactEvent(EventName.KEYFACT_UNSAVED, it)
                }
            }
            // Both lists are cleared only after the request succeeded.
            savedWords.clear()
            unsavedWords.clear()

        }

    }

    /**
     * Tracking failures are ignored, so they never affect the save flow.
     */
    private suspend fun sendKeyfactEvent(eventName: EventName, lesson: LessonSchema){
        try {
            eventRepository.postEvent(
                EventTrackRequestBody(
                    eventName = eventName.stringValue,
                    eventPayload = EventPayload(
                        keyFactId = lesson.keyfacts.first().id,
                        keyFactText = lesson.keyfacts.first().title
                    )
                )
            )
        } catch (e: Exception){

        }
    }

    /**
     * With 10 pending words of which 3 are saved, this requests 30 lessons at offset 7.
     */
    suspend fun getNewWords(isAfterSwipe: Boolean){
        val start = System.currentTimeMillis()
        // Saved words stay out of the server's queue, so they don't count towards the offset
        val lessons = gameApi.getNewWords(
            30,
            pendingWords.size - pendingWords.filter{ it.keyfacts.first().isSaved }.size
        )
        if(isAfterSwipe){
            // Pads the wait to about 3 seconds after the request began. A fetch of 1200 ms waits a
            // further 1800 ms, and a slower fetch gives a non-positive delay, which returns at
            // once.
            delay(3000L - (System.currentTimeMillis() - start))
        }
        lessonsLiveData.postValue(lessons)
        hasWords = lessons.isNotEmpty()
        // A full page of 30 suggests the server has more to return.
        hasMoreWords = if(lessons.isNotEmpty() && lessons.size >= 30) true else false
    }

    suspend fun fetchUserProfile() {
        getProfileUseCase.fetchProfile()
    }

    suspend fun skipWord(wordId: Int){
        gameApi.skipWord(wordId)
    }

}
