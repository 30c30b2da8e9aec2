/*
 * One Tinder answer card that implements ITinderItemEntity and links its answerId to the bin item
 * in answerPayload.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

data class TinderItemEntity (
    override val answerId: Int,
    val imageUrl: String? = null,
    val answerPayload: TinderMechanicEntityQuestionPayloadItem,

    override val title: String? = null,
    override var isCorrect: Boolean = false
) : ITinderItemEntity
