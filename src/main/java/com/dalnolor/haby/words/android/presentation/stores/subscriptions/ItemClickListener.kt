/*
 * Reports a row click by passing the item at the bound position to the adapter's onItemClick, if
 * one is set.
 */
package com.dalnolor.haby.words.android.presentation.stores.subscriptions

import android.view.View

class ItemClickListener(private val adapter: SubscriptionsAdapter, private val position: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.onItemClick?.invoke(adapter.items[position])
    }
}
