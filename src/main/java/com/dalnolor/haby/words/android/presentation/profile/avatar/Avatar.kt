/*
 * Six avatar choices, each tied to a fixed integer id from 0 to 5.
 */
package com.dalnolor.haby.words.android.presentation.profile.avatar

enum class Avatar(val id: Int) {
    ORANGE_HABY(0),
    PURPLE_HABY(1),
    BLUE_HABY(2),
    GREEN_HABY(3),
    YELLOW_HABY(4),
    RED_HABY(5)
}
