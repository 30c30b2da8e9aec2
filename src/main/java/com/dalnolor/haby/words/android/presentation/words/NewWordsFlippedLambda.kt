/*
 * Forwards a card's flipped state to the adapter's onFlipped, throwing on null.
 */
package com.dalnolor.haby.words.android.presentation.words

import kotlin.jvm.internal.Lambda

class NewWordsFlippedLambda(adapter: NewWordsAdapter) :
    Lambda<Unit>(1), Function1<Boolean?, Unit> {

    val adapter: NewWordsAdapter

    override fun invoke(p1: Boolean?) {
        adapter.onFlipped(p1!!)
    }

    init {
        this.adapter = adapter
    }
}
