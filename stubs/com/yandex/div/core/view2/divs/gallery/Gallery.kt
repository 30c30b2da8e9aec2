// Stand-in for DivKit's gallery item helper (DivKit is not served): what the app's merged gallery
// helpers read of a gallery being laid out, and the layout listener they add to scroll it later.
package com.yandex.div.core.view2.divs.gallery

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.yandex.div.core.view2.Div2View
import com.yandex.div2.Div
import com.yandex.div2.DivAlignmentVertical
import com.yandex.div2.DivGallery

interface b_2 {
    /** The gallery's list. */
    fun getView(): RecyclerView

    /** The gallery div. */
    fun a(): DivGallery

    /** Lays out a child at its bounds. */
    fun b(child: View, left: Int, top: Int, right: Int, bottom: Int)

    /** Lays out a child at its bounds, with its decorations. */
    fun c(child: View, left: Int, top: Int, right: Int, bottom: Int)

    /** The div view the gallery belongs to. */
    fun e(): Div2View

    /** The gallery's item divs. */
    fun f(): List<Div>

    /** Tracks a child's visibility, after a bind or not. */
    fun g(child: View, bound: Boolean)

    /** A child's item position, -1 for none. */
    fun j(child: View): Int

    /** The children whose layout waits for the next pass. */
    fun l(): MutableList<View>

    /** The gallery's orientation. */
    fun n(): Int

    /** A child's vertical alignment. */
    fun o(div: Div?): DivAlignmentVertical
}

class c_2(private val position: Int, private val offset: Int, private val helper: b_2) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        view.removeOnLayoutChangeListener(this)
    }
}
