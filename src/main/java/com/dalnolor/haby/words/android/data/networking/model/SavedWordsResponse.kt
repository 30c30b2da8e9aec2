/*
 * Same shape as SavedKeyfactsResponse, except the third list holds LessonSchema entries under
 * "words".
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

class SavedWordsResponse(
    @b_2("topics")
    val topics: List<KeyfactFilterItem>,
    @b_2("tags")
    val tags: List<KeyfactFilterItem>,
    @b_2("words")
    val words: List<LessonSchema>
)
