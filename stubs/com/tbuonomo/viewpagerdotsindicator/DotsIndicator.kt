// Stand-in for the dots-indicator library (its AAR is not served): a row of dots, one per page
// of the attached ViewPager, the current one filled. Only the members the app calls.
package com.tbuonomo.viewpagerdotsindicator

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

open class BaseDotsIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** The attached pager: its page count, and b(item) selects a page. */
    class Pager(val viewPager: ViewPager) {
        val count: Int get() = viewPager.adapter?.count ?: 0
        fun b(item: Int) = viewPager.setCurrentItem(item, true)
    }

    var dotsClickable = true
    var pager: Pager? = null

    fun attachTo(viewPager: ViewPager) {
        pager = Pager(viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = e()
        })
        e()
    }

    /** Rebuilds the dots from the pager's count and current page. */
    fun e() {
        removeAllViews()
        val pager = pager ?: return
        val size = (8 * resources.displayMetrics.density).toInt()
        for (i in 0 until pager.count) {
            val dot = View(context)
            dot.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == pager.viewPager.currentItem) Color.DKGRAY else Color.LTGRAY)
            }
            addView(dot, LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
            dot.setOnClickListener { if (dotsClickable) pager.b(i) }
        }
    }
}

class DotsIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseDotsIndicator(context, attrs)

class SpringDotsIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseDotsIndicator(context, attrs)
