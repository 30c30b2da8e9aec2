/*
 * Loads the user's saved keyfacts in pages of 50 and applies batched save and delete changes,
 * keeping them in the savedKeyfacts map, whose size also serves as the paging offset. Results
 * reach observers through SingleLiveEvent posts, and some of these posts carry null rather than
 * data. canFetch and reachedEnd gate getSavedKeyfacts so that only one page request runs at a time
 * and none runs after a short page. The remaining methods each make one network call inside
 * runAsync: fetching a word, the profile, practice progress, or referral data.
 */
package com.dalnolor.haby.words.android.presentation.profile.keyfacts

import android.util.Base64
import com.dalnolor.haby.words.android.data.networking.api.AccountAPI
import com.dalnolor.haby.words.android.data.networking.api.GameAPI
import com.dalnolor.haby.words.android.data.networking.model.LessonSchema
import com.dalnolor.haby.words.android.data.networking.model.ModifyKeyfactsSchema
import com.dalnolor.haby.words.android.data.networking.model.ReferralRequestBody
import com.dalnolor.haby.words.android.data.networking.model.SavedWordsResponse
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.domain.usecase.GetProfileUseCase
import com.dalnolor.haby.words.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.words.android.util.SingleLiveEvent
import java.nio.charset.Charset
import java.util.TimeZone

class SavedKeyfactsViewModel(
    private val accountAPI: AccountAPI,
    private val gameAPI: GameAPI,
    val userRepository: UserRepository,
    private val getProfileUseCase: GetProfileUseCase
) : BaseViewModel() {

    /**
     * Set once a page returns fewer than 50 words, and nothing here resets it.
     */
    var reachedEnd = false
    /**
     * Cleared while a page request is in flight, so a second call cannot request the same offset
     * twice.
     */
    var canFetch = true
    val savedWordsEvent = SingleLiveEvent<SavedWordsResponse>()
    val wordEvent = SingleLiveEvent<LessonSchema>()

    fun getSavedKeyfacts(topics: List<Int>, tags: List<Int>) {

        // Blocked calls still post null, so observers waiting on the event always get an answer.
        if (!canFetch || reachedEnd) {
            savedWordsEvent.postValue(null)
            return
        }

        canFetch = false

        runAsync {

            // Filters are sent as bracketed lists, for example topics 3 and 7 become "[3,7]", and
            // are then Base64-encoded as text.
            val topicFilterString = topics.joinToString(
                prefix = "[",
                postfix = "]",
                separator = ","
            )
            val genderFilterString = tags.joinToString(
                prefix = "[",
                postfix = "]",
                separator = ","
            )

            val wordsResponse = try {
                // The offset is the number of cached keyfacts, so after two full pages of distinct
                // words the next request starts at 100.
                accountAPI.getSavedWords(
                    limit = 50,
                    offset = topicsRuntimeRepository.savedKeyfacts.size,
                    topicIds = String(Base64.encode(topicFilterString.toByteArray(), Base64.DEFAULT), Charset.forName("UTF-8")),
                    tagIds = String(Base64.encode(genderFilterString.toByteArray(), Base64.DEFAULT), Charset.forName("UTF-8")),
                )
            } catch (e: Exception) {
                // Paging is reopened before rethrowing; without this, a single failure would block
                // every later fetch.
                canFetch = true
                throw e
            }

            wordsResponse.words.forEach {
                // Keyed by the word's first keyfact id, so a word fetched again replaces its
                // earlier entry.
                topicsRuntimeRepository.savedKeyfacts[it.keyfacts.first().id] = it
            }

            // For example, 50 words leave paging open, while 49 or 0 words mark the end.
            reachedEnd = wordsResponse.words.isEmpty() || wordsResponse.words.size < 50

            savedWordsEvent.postValue(wordsResponse)

            canFetch = true
        }
    }

    fun modifyKeyFacts(wordsToSave: List<LessonSchema>, wordsToDelete: List<LessonSchema>) {
        runAsync {
            // A copy is taken before the local edits, so a failed request can roll the cache back.
            val previousKeyfacts = topicsRuntimeRepository.savedKeyfacts.toMap()
            try {
                // The cache changes before the server call, and deletes run before saves, so a
                // word in both lists ends up saved locally.
                wordsToDelete.forEach {
                    topicsRuntimeRepository.savedKeyfacts.remove(it.keyfacts.first().id)
                }
                wordsToSave.forEach {
                    topicsRuntimeRepository.savedKeyfacts[it.keyfacts.first().id] = it
                }

                val request = ModifyKeyfactsSchema(
                    wordsToSave.map { it.keyfacts.first().id },
                    wordsToDelete.map { it.keyfacts.first().id }
                )
                val response = accountAPI.modifySavedKeyfacts(request)
                userRepository.hasKeyfacts.postValue(response.hasKeyfacts)
                // Both success and failure post null, signalling a change without passing data.
                savedWordsEvent.postValue(null)

            } catch (e: Exception) {
                // the local cache is restored to its state before the change
                topicsRuntimeRepository.savedKeyfacts.clear()
                topicsRuntimeRepository.savedKeyfacts.putAll(previousKeyfacts)
                savedWordsEvent.postValue(null)
            }
        }
    }

    fun fetchProfile() {
        runAsync {
            getProfileUseCase.fetchProfile()
        }
    }

    fun fetchWordById(wordId: Int) {
        runAsync {
            wordEvent.postValue(gameAPI.getWord(wordId))
        }
    }

    fun getRepetition() {
        runAsync {

            // Cleared first so that an older response is not read while the request runs.
            topicsRuntimeRepository.repetitionResponse = null

            val timezoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis())
            // The offset is given in hours as float text, for example 19800000 ms becomes "5.5".
            val timezoneString = (timezoneOffset / (60 * 60 * 1000f)).toString()

            val response = gameAPI.getPracticeProgress(timezoneString)

            // body() is null for a non-success response, and that null is what gets stored.
            topicsRuntimeRepository.repetitionResponse = response.body()
            topicsRuntimeRepository.repetitionEvent.postValue(null)
        }
    }

    fun sendReferralData(body: ReferralRequestBody) {
        runAsync {
            accountAPI.sendReferralData(body)
        }
    }

    fun sendReferralHash(hash: String) {
        runAsync {
            accountAPI.sendReferralHash(hash)
        }
    }
}
