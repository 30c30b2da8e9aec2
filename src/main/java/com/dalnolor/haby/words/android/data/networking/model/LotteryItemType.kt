/*
 * Lists three item kinds, each paired with its lowercase text form.
 */
package com.dalnolor.haby.words.android.data.networking.model

enum class LotteryItemType(val stringValue: String) {
    COINS("coins"),
    FREEZE("freeze"),
    POSE("pose")
}
