// Stand-in for the card-stack view library (not served by any registry): the swipe directions.
package com.yuyakaido.android.cardstackview

enum class Direction {
    Left, Right, Top, Bottom;

    companion object {
        @JvmField
        val HORIZONTAL = listOf(Left, Right)

        @JvmField
        val VERTICAL = listOf(Top, Bottom)
    }
}
