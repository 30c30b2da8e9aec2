/*
 * Gson model of a topic, plus extension helpers that work out lesson progress from its levels. The
 * helpers walk the levels in order and compare each lesson's state string with LessonState values.
 * currentLevel, currentLessonId and currentLevelIndex all go through currentLesson, so changing
 * how it picks a lesson changes all three. The helpers are getters and functions with no cache, so
 * each read sees the current levels.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.dalnolor.haby.words.android.data.repository.TopicsRuntimeRepository
import com.google.gson.annotations.SerializedName

data class TopicSchema(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("type")
    val type: String,
    @SerializedName("emoji")
    val emoji: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: Int? = null,
    @SerializedName("isPurchased")
    var isPurchased: Boolean,
    @SerializedName("keyfacts")
    val keyfacts: List<KeyFactSchema>,
    @SerializedName("tags")
    val tags: List<TagSchema>?,
    @SerializedName("levels")
    var levels: List<LevelPreview>?,
)

/**
 * Returns null when levels is null or when no level holds currentLesson; currentLesson is worked
 * out again for each level checked.
 */
val TopicSchema.currentLevel: LevelPreview?
    get() = run { this.levels?.find { it.lessons.contains(currentLesson) } }

val TopicSchema.currentLessonId: Int?
    get() = currentLesson?.lessonId

// 0 when the topic has no levels, -1 when no level holds the current lesson
val TopicSchema.currentLevelIndex: Int
    get() = levels?.indexOfFirst { it.lessons.contains(currentLesson) } ?: 0

// The first opened lesson, else the first purchasable one, else the first completed one
val TopicSchema.currentLesson: LessonPreview?
    get() {
        return levels
            ?.flatMap { it.lessons }
            ?.run {
                // Each find scans the whole flat list, so an opened lesson anywhere beats an
                // earlier purchasable one; for example, states [COMPLETED, ABLE_TO_PURCHASE,
                // OPENED] pick the third lesson.
                find { it.state == LessonState.OPENED.stringValue }
                    ?: find { it.state == LessonState.ABLE_TO_PURCHASE.stringValue }
                    ?: find { it.state == LessonState.COMPLETED.stringValue }
            }
    }

/**
 * Only the type string decides this; lesson states are not checked.
 */
val TopicSchema.isCompleted: Boolean
    get() = type == TopicsRuntimeRepository.TopicType.COMPLETED.stringValue

/**
 * Keeps the keyfact order and drops keyfacts whose icon is null.
 */
val TopicSchema.imagesUrls: List<String>
    get() = keyfacts.mapNotNull { it.icon }

fun TopicSchema.getNextLesson(lessonPreview: LessonPreview?): LessonPreview? {
    val lessons = levels
        ?.flatMap { it.lessons } ?: return null
    // The list from the match onward has the next lesson at index 1, even across levels; a last
    // lesson, a lesson that is not found or a null argument gives null.
    return lessons.dropWhile { it != lessonPreview }.getOrNull(1)
}

fun TopicSchema.isTheLastLessonOfTheLevel(lessonId: Int): Boolean {
    val levels = levels ?: return false
    val level = levels.find { it.lessons.any { it.lessonId == lessonId } } ?: return false

    // The tail has size 1 only for the level's final lesson; for example, ids [4,5,6] with 6 leave
    // [6].
    return level.lessons.dropWhile { it.lessonId != lessonId }.size == 1
}

fun TopicSchema.isTheLastLessonOfTheTopic(lessonId: Int): Boolean {
    val levels = levels ?: return false
    val lessons = levels.flatMap { it.lessons }

    // An id that is not in the topic leaves an empty tail, which gives false.
    return lessons.map { it.lessonId }.dropWhile { it != lessonId }.size == 1
}

// The 1-based number of the first level that still has a lesson to complete; the last level when
// every lesson is completed.
fun TopicSchema.getCurrentLevelId(): Int {
    // Returns 0 when levels is null.
    val levels = levels ?: return 0
    val index = levels.indexOfFirst { level -> level.lessons.any { it.state != LessonState.COMPLETED.stringValue } }
    // For example, with three levels where the second has an unfinished lesson the result is 2; an
    // empty levels list gives 0.
    return if (index == -1) levels.size else index + 1
}
