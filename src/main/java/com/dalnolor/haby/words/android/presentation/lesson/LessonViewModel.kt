/*
 * Drives a lesson screen by downloading transcription text and sending level feedback and ratings.
 * getTranscription fetches text on the IO dispatcher and posts it to the LiveData that matches the
 * theory type, so observers get the result on the main thread. The feedback and rating calls run
 * in viewModelScope and only log failures, so the screen gets no result back from them.
 */
package com.dalnolor.haby.words.android.presentation.lesson

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalnolor.haby.words.android.data.networking.api.ReportingAPI
import com.dalnolor.haby.words.android.data.networking.model.LevelFeedbackRequestBody
import com.dalnolor.haby.words.android.data.networking.model.LevelRatingRequestBody
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.domain.ExceptionLogger
import com.dalnolor.haby.words.android.domain.GlideManager
import com.dalnolor.haby.words.android.presentation.custom.BaseViewModel
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LessonViewModel(
    private val reportingAPI: ReportingAPI,
    val userRepository: UserRepository,
    glideManager: GlideManager
) : BaseViewModel() {

    /**
     * Holds the latest video transcription; it becomes null when a download fails.
     */
    val videoTranscription: MutableLiveData<String?> = MutableLiveData()
    /**
     * Holds the latest audio transcription, with the same null-on-failure rule as the video one.
     */
    val audioTranscription: MutableLiveData<String?> = MutableLiveData()

    /** Downloads the text at [url] and returns it trimmed, or null on any failure. */
    private fun fetchTranscription(url: String?): String? {
        return try {
            var result = ""
            var linkString: String?
            val obj = URL(url)
            val con = obj.openConnection()
            val `in` = con.getInputStream()
            val br = BufferedReader(InputStreamReader(`in`, StandardCharsets.UTF_8))

            br.use {
                // Each line gets a newline appended, so lines "a" and "b" build "a\nb\n", and
                // trim() below turns that into "a\nb".
                while (br.readLine().also { linkString = it } != null) {
                    result = result + linkString + "\n"
                }
            }
            `in`.close()
            result.trim()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getTranscription(url: String?, type: TheoryTypesView.TheoryType) {
        // Uses the IO dispatcher because fetchTranscription blocks on network reads, and postValue
        // is needed to publish from that background thread.
        viewModelScope.launch(Dispatchers.IO) {
            // Types other than VIDEO and AUDIO post nothing, so neither LiveData changes.
            when (type) {
                TheoryTypesView.TheoryType.VIDEO -> videoTranscription.postValue(
                    fetchTranscription(url)
                )
                TheoryTypesView.TheoryType.AUDIO -> audioTranscription.postValue(
                    fetchTranscription(
                        url
                    )
                )
                else -> {
                }
            }
        }
    }

    fun sendLevelFeedback(feedback: LevelFeedbackRequestBody) {
        // The coroutine is cancelled when the view model is cleared, and a failed send is only
        // logged.
        viewModelScope.launch {
            try {
                reportingAPI.sendLevelFeedback(feedback)
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }
        }
    }

    fun sendLevelRating(rating: LevelRatingRequestBody) {
        viewModelScope.launch {
            try {
                reportingAPI.sendLevelRating(rating)
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }
        }
    }
}
