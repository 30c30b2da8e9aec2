// Stand-in for the WheelPicker library (not served): a scrolling picker over a list of items,
// built on the platform's NumberPicker, with the members the time picker sheet calls.
package com.aigestudio.wheelpicker

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

open class WheelPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NumberPicker(context, attrs) {

    val currentItemPosition: Int
        get() = value

    fun setData(data: List<*>) {
        displayedValues = null
        minValue = 0
        maxValue = data.size - 1
        displayedValues = data.map { it.toString() }.toTypedArray()
    }

    fun setSelectedItemPosition(position: Int) {
        value = position
    }
}
