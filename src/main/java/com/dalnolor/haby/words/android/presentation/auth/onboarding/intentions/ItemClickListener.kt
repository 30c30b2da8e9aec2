/*
 * On click, passes the adapter's item at the stored position to onItemClick, if set.
 */
package com.dalnolor.haby.words.android.presentation.auth.onboarding.intentions

import android.view.View

class ItemClickListener(
    private val adapter: IntentionsAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.onItemClick?.invoke(adapter.items[position])
    }
}
