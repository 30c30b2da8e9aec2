/*
 * Lists the states a lesson can be in, each with its text form.
 */
package com.dalnolor.haby.words.android.data.networking.model

enum class LessonState(val stringValue: String) {
    COMPLETED("completed"),
    OPENED("opened"),
    LOCKED("locked"),
    /**
     * Its text form is camel case, unlike the lowercase single words above.
     */
    ABLE_TO_PURCHASE("ableToPurchase");
}
