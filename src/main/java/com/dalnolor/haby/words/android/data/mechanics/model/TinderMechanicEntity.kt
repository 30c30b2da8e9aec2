/*
 * Implements ITinderMechanicEntity with a reassignable item list and the options payload that
 * lists the bins.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

data class TinderMechanicEntity (
    override var items: List<TinderItemEntity>,
    val options: TinderMechanicEntityQuestionPayload
) : ITinderMechanicEntity
