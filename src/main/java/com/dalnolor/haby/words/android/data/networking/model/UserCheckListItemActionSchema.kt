/*
 * Gson-mapped action on a checklist item, with a title, an action type string and an optional
 * content URL.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

data class UserCheckListItemActionSchema(
    @b_2(value = "title") val title: String,
    @b_2(value = "actionType") val actionType: String,
    @b_2(value = "contentURL") val contentURL: String? = null
)
