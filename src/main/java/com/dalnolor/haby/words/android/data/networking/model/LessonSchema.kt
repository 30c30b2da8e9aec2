/*
 * Gson maps a lesson JSON object onto LessonSchema, and getImagesUrls later reads its key facts
 * and dialogue for icon URLs.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * keyfacts and questions are vars, so their lists can be swapped after parsing, while topicId and
 * the four media objects default to null when absent.
 */
data class LessonSchema(

    @b_2("title")
    val title: String,

    @b_2("description")
    val description: String,

    @b_2("lessonId")
    val lessonId: Int,

    @b_2("theoryType")
    val theoryType: Int,

    @b_2("keyfacts")
    var keyfacts: List<KeyFactSchema>,

    @b_2("topicId")
    val topicId: Int? = null,

    @b_2("articleObject")
    val articleObject: ArticleObjectSchema? = null,

    @b_2("audioObject")
    val audioObject: AudioMediaObjectSchema? = null,

    @b_2("videoObject")
    val videoObject: VideoMediaObjectSchema? = null,

    @b_2("dialogueObject")
    val dialogueObject: DialogueObjectSchema? = null,

    @b_2("questions")
    var questions: List<QuestionSchema>
)
