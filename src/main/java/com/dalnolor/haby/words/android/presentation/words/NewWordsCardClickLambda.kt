/*
 * Forwards a clicked card's lesson to the adapter's onCardClick.
 */
package com.dalnolor.haby.words.android.presentation.words

import com.dalnolor.haby.words.android.data.networking.model.LessonSchema
import kotlin.jvm.internal.Lambda

class NewWordsCardClickLambda(adapter: NewWordsAdapter) :
    Lambda<Unit>(1), Function1<LessonSchema?, Unit> {

    val adapter: NewWordsAdapter

    override fun invoke(p1: LessonSchema?) {
        // A null lesson throws NullPointerException here instead of reaching the adapter.
        adapter.onCardClick(p1!!)
    }

    init {
        this.adapter = adapter
    }
}
