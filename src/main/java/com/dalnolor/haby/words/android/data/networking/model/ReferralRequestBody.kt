/*
 * Gson referral body; refId and tId serialize under the JSON keys ref_id and t_id.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

data class ReferralRequestBody(
    @b_2("ref_id")
    val refId: String,
    @b_2("t_id")
    val tId: Int
)
