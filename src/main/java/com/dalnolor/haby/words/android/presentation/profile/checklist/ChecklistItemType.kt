/*
 * Names six checklist item kinds as plain enum constants without extra values.
 */
package com.dalnolor.haby.words.android.presentation.profile.checklist

enum class ChecklistItemType {
    SIGN_UP,
    INTERESTS,
    INTRO,
    WEEK_PLAYING,
    FIRST_LESSON,
    THREE_LESSONS,
}
