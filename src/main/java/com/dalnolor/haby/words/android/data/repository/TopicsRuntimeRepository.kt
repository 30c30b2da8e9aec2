package com.dalnolor.haby.words.android.data.repository

import androidx.lifecycle.MutableLiveData
import com.dalnolor.haby.words.android.presentation.lesson.TheoryTypesView
import com.dalnolor.haby.words.android.util.SingleLiveEvent
import com.dalnolor.haby.words.android.data.networking.model.LessonPreview
import com.dalnolor.haby.words.android.data.networking.model.LessonSchema
import com.dalnolor.haby.words.android.data.networking.model.RepetitionResponse
import com.dalnolor.haby.words.android.data.networking.model.TopicSchema

class TopicsRuntimeRepository {



    /**
     * stringValue must equal TopicSchema.type exactly. A topic with any other type string is
     * returned by none of the getters.
     */
    enum class TopicType(val stringValue: String) {
        SPECIAL("special"),
        RECENT("recent"),
        COMPLETED("completed"),
        OTHER("other"),
    }

    public var lessonPreview: LessonPreview? = null


    public var repetitionResponse: RepetitionResponse? = null

    public var recentTopicsLoaded = false
    public var specialTopicsLoaded = false
    public var otherTopicsLoaded = false
    public var completedTopicsLoaded = false
    public var skipLessonSuccessEvent = false
    public var lessonAborted = false
    public var dailyGoalReached = false

    public var counterS = 0

    var lessonStateLiveData: MutableLiveData<Pair<Boolean, Boolean>> = MutableLiveData()

    val topicsUpdateLiveData: MutableLiveData<Unit> = MutableLiveData()

    /**
     * Insertion order here does not reach callers, because every getter re-sorts its result.
     */
    var topicsById: LinkedHashMap<Int, TopicSchema> = LinkedHashMap()

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException. The same holds
     * for currentLesson.
     */
    lateinit var currentTopic: TopicSchema

    lateinit var currentLesson: LessonSchema

    var theoryTypes: ArrayList<TheoryTypesView.TheoryEntity> = ArrayList<TheoryTypesView.TheoryEntity>()

    var lessonAnswers: ArrayList<Any> = ArrayList<Any>()

    /**
     * The initial value is true, so observers see the loading state until it is set to false.
     */
    var loadingState: MutableLiveData<Boolean> = MutableLiveData(true)

    var lessonsById: LinkedHashMap<Int, LessonSchema> = LinkedHashMap()

    // saved words and key facts by key fact id, as loaded page by page
    var savedKeyfacts: LinkedHashMap<Int, LessonSchema> = LinkedHashMap()

    // what the session has loaded; a logout clears these
    var selectedIndex = 0
    val shouldReload = MutableLiveData(false)
    var topicsLoaded = false
    var lessonsLoaded = false
    var wordsLoaded = false
    var progressLoaded = false

    var isTheoryOnly = false
    // exercises taken as a test show no preview images
    var isTestMode = false
    var canNavigateUp = true
    /** Set when a profile reload finds the daily goal newly reached (isNotifyLearningActivity); the popup chooser reads it as dailyGoalPending. */
    var dailyGoalPending by ::isNotifyLearningActivity
    var isNotifyLearningActivity = false
    var eventTrackingDisabled = false
    var isReportingDisabled = false
    var isRepetition = false
    /** Posted when repetitionResponse is loaded; the saved words page reads it as repetitionLiveData. */
    val repetitionEvent = SingleLiveEvent<Unit?>()
    val repetitionLiveData get() = repetitionEvent
    /** Posted when a practice round is stored; the finish popup reads it as isRepetitionLessonAvailable. */
    val learningStateUpdateEvent = SingleLiveEvent<Unit?>()
    val isRepetitionLessonAvailable get() = learningStateUpdateEvent
    /**
     * Each getter returns a new list, so changing it leaves topicsById untouched. Each category
     * sorts with its own comparator class.
     */
    fun getSpecialTopics(): ArrayList<TopicSchema> {
        val filteredTopics = topicsById.filterValues { it.type == TopicType.SPECIAL.stringValue }
        return ArrayList(filteredTopics.values.sortedWith(TopicUpdatedAtComparator2()))    }

    fun getRecentTopics(): ArrayList<TopicSchema> {
        val filteredTopics = topicsById.filterValues { it.type == TopicType.RECENT.stringValue }
        return ArrayList(filteredTopics.values.sortedWith(TopicUpdatedAtComparator()))    }

    fun getCompletedTopics(): ArrayList<TopicSchema> {
        val filteredTopics = topicsById.filterValues { it.type == TopicType.COMPLETED.stringValue }
        return ArrayList(filteredTopics.values.sortedWith(TopicUpdatedAtComparator3()))
    }

    fun getOtherTopics(): ArrayList<TopicSchema> {
        val filteredTopics = topicsById.filterValues { it.type == TopicType.OTHER.stringValue }
        return ArrayList(filteredTopics.values.sortedWith(TopicUpdatedAtComparator4()))
    }


}
