/*
 * Gson-mapped checklist entry with an optional description, congratulation text and
 * UserCheckListItemActionSchema action.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * isCompleted is the only var, so it can be updated in place after parsing, and
 * congratulationTextMessage alone maps to a snake_case key.
 */
data class UserCheckListItemSchema(
    @b_2(value = "id") val id: Int,
    @b_2(value = "orderIndex") val orderIndex: Int,
    @b_2(value = "title") val title: String,
    @b_2(value = "isCompleted") var isCompleted: Boolean,
    @b_2(value = "description") val description: String? = null,
    @b_2(value = "congratulation_text_message") val congratulationTextMessage: String? = null,
    @b_2(value = "action") val action: UserCheckListItemActionSchema? = null
)
