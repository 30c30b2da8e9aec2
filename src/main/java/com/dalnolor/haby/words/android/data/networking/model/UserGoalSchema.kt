/*
 * Models one user goal as read from JSON.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only title, icon and isSelected can change after creation.
 */
data class UserGoalSchema(
    @b_2("id")
    val id: Int,
    @b_2("orderIndex")
    val orderIndex: Int,
    @b_2("title")
    var title: String,
    @b_2("icon")
    var icon: String,
    var isSelected: Boolean = false
)
