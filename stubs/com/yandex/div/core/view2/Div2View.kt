// Stand-in for DivKit's div view and its visibility tracker (DivKit is not served): the view
// holds its expression resolver and component, and reports its children's visibility to the
// tracker, which keeps nothing.
package com.yandex.div.core.view2

import android.view.View
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.Div

class Div2View(private val resolver: ExpressionResolver, private val component: Any) {
    fun getExpressionResolver(): ExpressionResolver = resolver

    fun `getDiv2Component$div_release`(): Any = component

    /** A child's content view is shown with its div. */
    fun f(view: View, div: Div) {}

    /** A child's content view is gone. */
    fun w(view: View) {}
}

class DivVisibilityActionTracker {
    companion object {
        @JvmStatic
        fun e(tracker: DivVisibilityActionTracker, view: Div2View, contentView: View?, div: Div) {}
    }
}
