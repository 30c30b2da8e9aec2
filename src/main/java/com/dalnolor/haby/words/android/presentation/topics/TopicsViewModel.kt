/*
 * Loads topic lists and practice progress from the game API into a shared runtime repository,
 * opens topics and lessons, writes lesson and practice progress, and reports results to the screen
 * through single-fire live events. fetchTopics starts two background jobs that share a countdown
 * and two duration variables, and whichever job ends last posts the durations and releases the
 * loading flag. Opening a lesson reads the currentTopic stored by selectTopic, and a progress
 * write reads both that topic and the currentLesson stored by openLesson. After each progress
 * write, getUserData compares the cached checklist with a freshly fetched profile.
 */
package com.dalnolor.haby.words.android.presentation.topics

import android.util.Base64
import com.dalnolor.haby.words.android.data.networking.api.GameAPI
import com.dalnolor.haby.words.android.data.networking.api.ReportingAPI
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.networking.model.LessonPreview
import com.dalnolor.haby.words.android.data.networking.model.LessonSchema
import com.dalnolor.haby.words.android.data.networking.model.LessonState
import com.dalnolor.haby.words.android.data.networking.model.ProgressWriteRequestBody
import com.dalnolor.haby.words.android.data.networking.model.RandomKeyfactResponse
import com.dalnolor.haby.words.android.data.networking.model.TopicSchema
import com.dalnolor.haby.words.android.data.networking.model.TopicSuggestionRequestBody
import com.dalnolor.haby.words.android.data.networking.model.UpdateProgressResponse
import com.dalnolor.haby.words.android.data.networking.model.UserCheckListItemSchema
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.data.repository.TopicDrawables
import com.dalnolor.haby.words.android.data.repository.TopicsRuntimeRepository.TopicType
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.domain.ExceptionLogger
import com.dalnolor.haby.words.android.domain.GlideManager
import com.dalnolor.haby.words.android.domain.usecase.GetProfileUseCase
import com.dalnolor.haby.words.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.words.android.util.SingleLiveEvent
import java.nio.charset.Charset
import java.util.LinkedList
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicInteger

class TopicsViewModel(
    val gameAPI: GameAPI,
    val getProfileUseCase: GetProfileUseCase,
    val reportingAPI: ReportingAPI,
    val glideManager: GlideManager,
    val backgroundImagesRepository: TopicDrawables,
    val userRepository: UserRepository
) : BaseViewModel() {

    val keyfactLiveData = SingleLiveEvent<RandomKeyfactResponse>()
    val topicsLoading = SingleLiveEvent<Unit>()
    var selectedTopic = SingleLiveEvent<TopicSchema>()
    var lessonLiveData = SingleLiveEvent<LessonSchema>()
    var lockedTopicLiveData = SingleLiveEvent<TopicSchema>()
    val finishedLiveData = SingleLiveEvent<Unit>()
    /**
     * Posted only by fetchTopics, when refreshPending is set and the last job to finish succeeded;
     * values are in milliseconds, or -1 for a skipped request.
     */
    val refreshDurationLiveData = SingleLiveEvent<RefreshDurationObject>()
    var checklistLiveData = SingleLiveEvent<LinkedList<UserCheckListItemSchema>>()
    /**
     * Body of the latest topic progress write, or null when that response had no body.
     */
    var progressResponse: UpdateProgressResponse? = null
    /**
     * While true, the next fetchTopics that ends successfully posts request durations and clears
     * the flag; it is also sent as the second value of the lessonStateLiveData pairs.
     */
    var refreshPending: Boolean = false

    enum class TopicsTabsType {
        DISCOVER, COMPLETED
    }

    /**
     * Posts the checklist items whose completion flag changed between the cached list and the new
     * profile, or null when none did. Example: cached A (not completed, no action) and B
     * (completed); the new profile has A completed, so a list holding only the new A is posted.
     */
    suspend fun getUserData() {
        // Copied before the fetch, so the comparison uses the state from before the profile was
        // reloaded.
        val oldList = userRepository.checkList.value?.toMutableList()
        val newProfile = getProfileUseCase.fetchProfile()

        // Comparison runs only if some cached item is still open and has no action; a null cached
        // list counts as no change.
        val changedItems = oldList?.any { item ->
            !item.isCompleted && item.action == null
        } ?: false

        if (changedItems) {
            val list = mutableListOf<UserCheckListItemSchema>()
            oldList?.forEach { item ->
                val newListItem =
                    newProfile?.checklist?.find { it.id == item.id && it.isCompleted != item.isCompleted }

                if (newListItem != null) list.add(newListItem)
            }

            if (list.size > 0) {
                checklistLiveData.postValue(LinkedList(list))
            } else {
                checklistLiveData.postValue(null)
            }
        } else {
            checklistLiveData.postValue(null)
        }
    }

    /**
     * Replaces any stored topic with the same id.
     */
    private fun cacheTopic(topic: TopicSchema) {
        topicsRuntimeRepository.topicsById[topic.id] = topic
        topicsRuntimeRepository.lessonStateLiveData.postValue(Pair(true, false))
    }

    fun fetchTopics(types: List<TopicType>) {
        // False marks a refresh in progress, so a second call returns at once; true or null lets
        // it start, and it is set to false synchronously before either job is queued.
        if (topicsRuntimeRepository.loadingState.value == false) return
        topicsRuntimeRepository.loadingState.value = false

        // TopicType has four values, so a full refresh needs four entries; only the size is
        // compared, so duplicates also count.
        val fetchAllTopics = types.size == TopicType.values().size
        // 0 = request still running, -1 = request skipped, otherwise the request duration
        var repetitionTime = 0L
        var topicsTime = 0L
        // Number of jobs still running; the job that brings it to zero ends the refresh
        val pending = AtomicInteger(2)
        // The last job to end reports both durations if it succeeded, and ends the loading state.
        fun jobDone(succeeded: Boolean) {
            // The first job to finish gets 1 and returns; the second gets 0. Only the succeeded
            // flag of that second job decides whether durations are posted.
            if (pending.decrementAndGet() != 0) return
            if (succeeded && refreshPending) {
                refreshDurationLiveData.postValue(RefreshDurationObject(repetitionTime, topicsTime))
                refreshPending = false
            }
            // Releasing the flag lets the next fetchTopics call run.
            topicsRuntimeRepository.loadingState.postValue(true)
        }

        /* FETCH REPETITION TOPICS */
        runAsync(false) {
            // Repetition progress is only requested on a full refresh; the skip still counts down
            // so the other job can end the refresh.
            if (!fetchAllTopics) {
                repetitionTime = -1L
                jobDone(true)
                return@runAsync
            }

            // Cleared first, so readers see no stale value while the request runs, and it stays
            // null if the request fails.
            topicsRuntimeRepository.repetitionResponse = null

            // Offset in hours, including daylight saving at the current moment: UTC+5:30 gives
            // 19800000 / 3600000 = 5.5, sent as "5.5"; UTC-8 gives "-8.0".
            val offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000f
            val repetitionTopicsResponse = try {
                gameAPI.getPracticeProgress(offset.toString())
            } catch (e: Exception) {
                // Counting down before rethrowing keeps a failed request from leaving loadingState
                // false, which would block every later fetchTopics call.
                jobDone(false)
                throw e
            }
            topicsRuntimeRepository.repetitionResponse = repetitionTopicsResponse.body()
            // Round-trip time in milliseconds from the underlying HTTP response's send and receive
            // timestamps.
            repetitionTime = repetitionTopicsResponse.raw().receivedResponseAtMillis - repetitionTopicsResponse.raw().sentRequestAtMillis

            topicsRuntimeRepository.topicsUpdateLiveData.postValue(null)

            // The two jobs run in parallel; whichever finishes second ends the refresh.
            jobDone(true)
        }

        /* FETCH OTHER TOPICS */
        runAsync(false) {
            val typesToFetch = mutableListOf<TopicType>()
            // Cached counts per type choose what to request on a full refresh and supply the
            // paging offset.
            val recentCount = topicsRuntimeRepository.getRecentTopics().size
            val specialCount = topicsRuntimeRepository.getSpecialTopics().size
            val completedCount = topicsRuntimeRepository.getCompletedTopics().size
            val otherCount = topicsRuntimeRepository.getOtherTopics().size

            // A full refresh only requests types with no cached topics; a partial refresh requests
            // every given type even if some are cached.
            if (fetchAllTopics) {
                if (recentCount == 0) typesToFetch.add(TopicType.RECENT)
                if (specialCount == 0) typesToFetch.add(TopicType.SPECIAL)
                if (completedCount == 0) typesToFetch.add(TopicType.COMPLETED)
                if (otherCount == 0) typesToFetch.add(TopicType.OTHER)
            } else {
                typesToFetch.addAll(types)
            }

            /* All topics are fetched */
            if (
                (!typesToFetch.contains(TopicType.RECENT) || topicsRuntimeRepository.recentTopicsLoaded) &&
                (!typesToFetch.contains(TopicType.SPECIAL) || topicsRuntimeRepository.specialTopicsLoaded) &&
                (!typesToFetch.contains(TopicType.COMPLETED) || topicsRuntimeRepository.completedTopicsLoaded) &&
                (!typesToFetch.contains(TopicType.OTHER) || topicsRuntimeRepository.otherTopicsLoaded)
            ) {
                // Reached when every type to fetch is already marked fully loaded, which includes
                // an empty list when all types have cached topics; no request is made.
                topicsTime = -1L
                topicsRuntimeRepository.lessonStateLiveData.postValue(Pair(false, refreshPending))
                jobDone(true)
                return@runAsync
            }

            // Shadows the types parameter; holds the string values sent to the API.
            val types = mutableListOf<String>()
            val counts = mutableListOf<Int?>()

            typesToFetch.forEach { topicType ->
                types.add(topicType.stringValue)
                when (topicType) {
                    TopicType.RECENT -> counts.add(recentCount)
                    TopicType.SPECIAL -> counts.add(specialCount)
                    TopicType.COMPLETED -> counts.add(completedCount)
                    TopicType.OTHER -> counts.add(otherCount)
                }
            }

            // Page size 50, offset taken from the first type only, and the type list sent as a
            // Base64 JSON array of strings such as ["a","b"]. Base64.DEFAULT wraps the output and
            // ends it with a newline. Example: a partial refresh of OTHER with 12 cached topics
            // requests offset 12.
            val topicsResponse = try {
                gameAPI.getTopics(
                    50,
                    counts.firstOrNull() ?: 0,
                    String(
                        Base64.encode(
                            types.joinToString(prefix = "[", postfix = "]", separator = ",") { it ->
                                "\"$it\""
                            }.toByteArray(charset = Charsets.UTF_8),
                            Base64.DEFAULT
                        ),
                        Charset.forName("UTF-8")
                    )
                )
            } catch (e: Exception) {
                jobDone(false)
                throw e
            }

            val topics = topicsResponse.body()
            topicsTime = topicsResponse.raw().receivedResponseAtMillis - topicsResponse.raw().sentRequestAtMillis

            // A non-empty page adds or replaces topics by id but sets no loaded flag, so paging
            // continues on later calls; an empty or null page marks every requested type as fully
            // loaded.
            if (!topics.isNullOrEmpty()) {
                topics.forEach {
                    topicsRuntimeRepository.topicsById[it.id] = it
                }
            } else {
                if (typesToFetch.contains(TopicType.RECENT)) topicsRuntimeRepository.recentTopicsLoaded = true
                if (typesToFetch.contains(TopicType.SPECIAL)) topicsRuntimeRepository.specialTopicsLoaded = true
                if (typesToFetch.contains(TopicType.COMPLETED)) topicsRuntimeRepository.completedTopicsLoaded = true
                if (typesToFetch.contains(TopicType.OTHER)) topicsRuntimeRepository.otherTopicsLoaded = true
            }

            topicsRuntimeRepository.lessonStateLiveData.postValue(Pair(true, refreshPending))

            jobDone(true)
        }
    }

    /**
     * Returns the repository's current list for the type; no request is made.
     */
    fun getTopicsOfType(topicType: TopicType): ArrayList<TopicSchema> {
        return when (topicType) {
            TopicType.SPECIAL -> topicsRuntimeRepository.getSpecialTopics()
            TopicType.RECENT -> topicsRuntimeRepository.getRecentTopics()
            TopicType.COMPLETED -> topicsRuntimeRepository.getCompletedTopics()
            TopicType.OTHER -> topicsRuntimeRepository.getOtherTopics()
        }
    }

    /**
     * True once a fetch that included this type returned no topics.
     */
    fun isTypeFetched(topicType: TopicType): Boolean {
        return when (topicType) {
            TopicType.SPECIAL -> topicsRuntimeRepository.specialTopicsLoaded
            TopicType.RECENT -> topicsRuntimeRepository.recentTopicsLoaded
            TopicType.COMPLETED -> topicsRuntimeRepository.completedTopicsLoaded
            TopicType.OTHER -> topicsRuntimeRepository.otherTopicsLoaded
        }
    }

    /**
     * Shows the loading overlay and stores the preview even when it is null. Lessons of a
     * purchased topic always load; for other topics, ABLE_TO_PURCHASE lessons need active access
     * info and LOCKED lessons never load. Reads currentTopic, so selectTopic must run first.
     */
    fun openLesson(lesson: LessonPreview?) {
        uiStateRepository.showLoading(transparentOverlay = false)
        topicsRuntimeRepository.lessonPreview = lesson

        if (lesson != null) {
            if (topicsRuntimeRepository.currentTopic.isPurchased) {
                val lessonId = lesson.lessonId
                runAsync(false) {
                    // Flags are reset before the fetch so that a later updateCurrentTopicProgress
                    // posts the lesson success event.
                    topicsRuntimeRepository.skipLessonSuccessEvent = false
                    topicsRuntimeRepository.lessonAborted = false
                    val lesson = gameAPI.getLesson(lessonId)
                    topicsRuntimeRepository.currentLesson = lesson
                    lessonLiveData.postValue(topicsRuntimeRepository.currentLesson)
                }
            } else {
                // With missing or inactive access info, observers get a null locked-topic event
                // and no lesson is fetched.
                if (lesson.state == LessonState.ABLE_TO_PURCHASE.stringValue) {
                    userRepository.accessLevelInfo.value?.let {
                        if (!it.isActive) {
                            lockedTopicLiveData.postValue(null)
                            return
                        }
                    } ?: run {
                        lockedTopicLiveData.postValue(null)
                        return
                    }
                }

                // Any state other than LOCKED is fetched, after the purchase check above.
                if (lesson.state != LessonState.LOCKED.stringValue) {
                    val lessonId = lesson.lessonId
                    runAsync(false) {
                        topicsRuntimeRepository.skipLessonSuccessEvent = false
                        topicsRuntimeRepository.lessonAborted = false
                        val lesson = gameAPI.getLesson(lessonId)
                        topicsRuntimeRepository.currentLesson = lesson
                        lessonLiveData.postValue(topicsRuntimeRepository.currentLesson)
                    }
                } else {
                    uiStateRepository.hideLoading()
                }
            }
        } else {
            // A null preview only hides the overlay.
            uiStateRepository.hideLoading()
        }
    }

    /**
     * Sets the topic that openLesson and updateCurrentTopicProgress read; uses postValue, so it
     * can be called from a background job.
     */
    fun selectTopic(topic: TopicSchema) {
        topicsRuntimeRepository.currentTopic = topic
        uiStateRepository.loadingState.postValue(UiEvents.LoadingState(true, true))
        selectedTopic.postValue(topic)
    }

    /**
     * Fetches the topic, caches it by id, then selects it.
     */
    fun openTopic(topicId: Int) {
        runAsync(false) {
            val topic = gameAPI.getTopic(topicId)
            cacheTopic(topic)
            selectTopic(topic)
        }
    }

    /**
     * The keyfact is posted only inside glideManager's download callback, after the icon request
     * ends; with no icon it is posted at once.
     */
    fun getRandomTopicKeyfact() {
        runAsync(false) {
            val keyfact = gameAPI.getRandomKeyfact()
            val url = keyfact.keyfact.icon

            if (url != null) {
                glideManager.downloadImages(listOf(url)) {
                    keyfactLiveData.postValue(keyfact)
                }
            } else {
                keyfactLiveData.postValue(keyfact)
            }
        }
    }

    fun sandSuggestedTopic(suggestedTopic: String?) {
        runAsync(true) {
            // A null suggestion is sent as an empty string; topicsLoading is posted only after the
            // call returns.
            reportingAPI.sandSuggestedTopic(TopicSuggestionRequestBody(suggestedTopic.orEmpty()))
            topicsLoading.postValue(null)
        }
    }

    fun getUserDataAsync() {
        runAsync(false) {
            getUserData()
        }
    }

    fun openSpecificLesson() {
        runAsync(false) {
            // Uses the topic of the preview stored by openLesson; the !! throws if no preview, or
            // no topic id, is stored. Only the topic is selected, not the lesson.
            val topic = gameAPI.getTopic(topicsRuntimeRepository.lessonPreview?.topicId!!)
            cacheTopic(topic)
            selectTopic(topic)
        }
    }

    fun setPracticeSessionCompleted() {
        runAsync(false) {
            // Cleared before the request so stale repetition data is not read while it runs; then
            // the new response and daily goal flag are stored and the checklist is compared.
            topicsRuntimeRepository.repetitionResponse = null
            val offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000f
            val response = gameAPI.setPracticeProgress(offset.toString())
            topicsRuntimeRepository.repetitionResponse = response
            topicsRuntimeRepository.dailyGoalReached = response.isDailyGoalReached
            getUserData()
        }
    }

    fun updateCurrentTopicProgress() {
        runAsync(false) {
            // Needs currentTopic and currentLesson from selectTopic and openLesson.
            val response = gameAPI.setTopicProgress(ProgressWriteRequestBody(topicsRuntimeRepository.currentTopic.id, topicsRuntimeRepository.currentLesson.lessonId))
            progressResponse = response.body()
            if (!topicsRuntimeRepository.skipLessonSuccessEvent) {
                // A failure to post the event is only logged, so the progress response below is
                // still applied.
                try {
                    eventRepository.postEvent(
                        EventTrackRequestBody(
                            eventName = EventName.LESSON_SUCCESS.stringValue,
                            eventPayload = EventPayload(
                                lessonId = topicsRuntimeRepository.currentLesson.lessonId,
                                topicId = topicsRuntimeRepository.currentLesson.topicId,
                                responseWaitingTime = (response.raw().receivedResponseAtMillis - response.raw().sentRequestAtMillis).toString()
                            )
                        )
                    )
                } catch (e: Exception) {
                    ExceptionLogger.logException(e)
                }
            }

            // With a body, the returned topic replaces both the cached entry and currentTopic.
            progressResponse?.let {
                cacheTopic(it.topic)
                topicsRuntimeRepository.dailyGoalReached = it.isDailyGoalReached
                topicsRuntimeRepository.currentTopic = it.topic
            }
            // Progress changes may complete checklist items, so the checklist comparison runs
            // last.
            getUserData()
        }
    }

    /**
     * Durations in milliseconds; -1 marks a request fetchTopics skipped.
     */
    data class RefreshDurationObject(var repetition: Long, var topics: Long)
}
