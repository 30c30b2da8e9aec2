/*
 * Maps checklist action kinds to the strings the adapter matches.
 */
package com.dalnolor.haby.words.android.presentation.profile.checklist

enum class ChecklistActionType(val stringValue: String) {
    INTRODUCTION_VIDEO("INTRODUCTION_VIDEO"),
}
