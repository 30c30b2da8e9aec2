/*
 * Builds a FragmentHomeBinding from an inflated home layout by looking up each required child view
 * by id in a fixed order and failing fast on the first one that is missing. A running id records
 * which view is being looked up, so the thrown exception can name the missing view. The checklist
 * progress view and image1 must be present but are not passed to the binding. The fragment's
 * viewBinding delegate receives the shared companion instance as its binding function.
 */
package com.dalnolor.haby.words.android.presentation.main

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.databinding.FragmentHomeBinding
import com.dalnolor.haby.words.android.presentation.custom.NonSwipeableViewPager
import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout
import com.dalnolor.haby.words.android.presentation.profile.lottery.GiftView

/**
 * Implemented as a function type, so an instance can be passed directly wherever a View-to-binding
 * function is expected.
 */
internal class HomeFragmentBinder : (View) -> FragmentHomeBinding {
    override fun invoke(view: View): FragmentHomeBinding {
        // id of the view currently being looked up, reported if it is missing
        var id = R.id.checklist_progress
        // Only presence is checked here; the found view is not kept or passed to the binding.
        if (ViewBindings.findChildViewById<ShadowLayout>(view, R.id.checklist_progress) != null) {
            id = R.id.checklist_card
            val id1 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.checklist_card)
            if (id1 != null) {
                id = R.id.checklist_margin
                val id2 = ViewBindings.findChildViewById<FrameLayout>(view, R.id.checklist_margin)
                if (id2 != null) {
                    id = R.id.checklist_line
                    val id3 = ViewBindings.findChildViewById<FrameLayout>(view, R.id.checklist_line)
                    if (id3 != null) {
                        id = R.id.gift_view
                        val id4 = ViewBindings.findChildViewById<GiftView>(view, R.id.gift_view)
                        if (id4 != null) {
                            id = R.id.image1
                            // Like checklist_progress, image1 is required to exist, but the view
                            // is not passed to the binding.
                            if (ViewBindings.findChildViewById<ImageView>(view, R.id.image1) != null) {
                                id = R.id.image1_shadow
                                val id6 = ViewBindings.findChildViewById<ImageView>(view, R.id.image1_shadow)
                                if (id6 != null) {
                                    id = R.id.image2
                                    val id7 = ViewBindings.findChildViewById<ImageView>(view, R.id.image2)
                                    if (id7 != null) {
                                        id = R.id.textOne
                                        val id8 = ViewBindings.findChildViewById<TextView>(view, R.id.textOne)
                                        if (id8 != null) {
                                            id = R.id.textTwo
                                            val id9 = ViewBindings.findChildViewById<TextView>(view, R.id.textTwo)
                                            if (id9 != null) {
                                                id = R.id.pager
                                                val id10 = ViewBindings.findChildViewById<NonSwipeableViewPager>(view, R.id.pager)
                                                if (id10 != null) {
                                                    // Arguments are positional and must follow the
                                                    // constructor's order; the root cast throws
                                                    // ClassCastException if the layout root is not a
                                                    // FrameLayout.
                                                    return FragmentHomeBinding(
                                                        (view as FrameLayout),
                                                        id1,
                                                        id2,
                                                        id3,
                                                        id4,
                                                        id6,
                                                        id7,
                                                        id8,
                                                        id9,
                                                        id10
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; because id is set just before each lookup, a
        // missing gift_view yields a message naming gift_view, not the last view that was found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    companion object {
        /**
         * The binder holds no state, so this one instance can serve every binding call.
         */
        val instance = HomeFragmentBinder()
    }
}
