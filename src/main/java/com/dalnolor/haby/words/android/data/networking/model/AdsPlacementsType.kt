/*
 * Names ad placements, each holding the wire string that identifies it; CTA_TOPIC keeps mixed case
 * in that string.
 */
package com.dalnolor.haby.words.android.data.networking.model

enum class AdsPlacementsType(val stringValue: String) {
    LESSON_SUCCESS("lesson_success"),
    PRACTICE_SESSION_SUCCESS("practice_session_success"),
    RANDOM_FACT_SHOWN("random_fact_shown"),
    CTA_TOPIC("CTA_topic")
}
