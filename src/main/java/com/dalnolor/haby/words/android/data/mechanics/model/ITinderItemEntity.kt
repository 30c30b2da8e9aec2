/*
 * Requires a read-only answer id, a nullable title and a correctness flag that callers may change.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

interface ITinderItemEntity {

    val answerId: Int

    val title: String?

    var isCorrect: Boolean

}
