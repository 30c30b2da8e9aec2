/*
 * RuntimeException carrying a QuestionSchema and errorMessage; the one-argument constructor sets
 * errorMessage to an empty string.
 */
package com.dalnolor.haby.words.android.data.mechanics.mapper

import com.dalnolor.haby.words.android.data.networking.model.QuestionSchema

class MechanicParseException(
        val question: QuestionSchema,
        val errorMessage: String
) : RuntimeException() {

    constructor(question: QuestionSchema) : this(question, "")
}
