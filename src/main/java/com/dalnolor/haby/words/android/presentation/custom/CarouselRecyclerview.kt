/*
 * Fixes its layout manager to one CarouselLayoutManager created with the view, and forwards each
 * carousel option, the selection listener and smooth scrolling to that manager. The settings live
 * on the manager. If layoutManager is replaced from outside, these setters go on changing a
 * manager the view no longer uses.
 */
package com.dalnolor.haby.words.android.presentation.custom

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView shown as a carousel through its own CarouselLayoutManager.
 */
class CarouselRecyclerview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    val carouselLayoutManager = CarouselLayoutManager()

    init {
        layoutManager = carouselLayoutManager
    }

    fun set3DItem(is3DItem: Boolean) {
        carouselLayoutManager.is3DItem = is3DItem
    }

    fun setAlpha(alphaEnabled: Boolean) {
        carouselLayoutManager.alphaEnabled = alphaEnabled
    }

    fun setInfinite(infinite: Boolean) {
        carouselLayoutManager.infinite = infinite
    }

    fun setIntervalRatio(ratio: Float) {
        carouselLayoutManager.intervalRatio = ratio
    }

    fun setItemSelectListener(listener: CarouselLayoutManager.ItemSelectedListener) {
        carouselLayoutManager.itemSelectedListener = listener
    }

    override fun smoothScrollToPosition(position: Int) {
        carouselLayoutManager.smoothScrollToPosition(position)
    }
}
