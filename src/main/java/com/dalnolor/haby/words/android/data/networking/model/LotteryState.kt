/*
 * Lists lottery states with their text forms and parses text back into one of them.
 */
package com.dalnolor.haby.words.android.data.networking.model

enum class LotteryState(val stringValue: String) {
    ELIGIBLE("eligible"),
    INELIGIBLE("ineligible"),
    PARTICIPATED("participated"),
    UNKNOWN("unknown");

    companion object {
        /**
         * The match is case-sensitive, so null or unmatched text such as "Eligible" gives UNKNOWN.
         */
        fun valueFormString(
            value: String?
        ): LotteryState {
            return values().firstOrNull {
                it.stringValue == value
            } ?: UNKNOWN
        }
    }
}
