/*
 * Binds the onboarding chat layout by looking up each required child of the given root by id, in a
 * fixed order, and then building the binding from the root and the views it found. The lookups
 * stop at the first missing child. At that point the id variable still holds that child's id, so
 * the thrown NullPointerException names the exact resource that failed. Some children are looked
 * up only to confirm that they exist and are not passed to the binding.
 */
package com.dalnolor.haby.words.android.presentation.auth.onboarding

import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout
import com.dalnolor.haby.words.android.databinding.FragmentOnBoardingBinding

internal object OnBoardingChatBinder : (View) -> FragmentOnBoardingBinding {

    override fun invoke(view: View): FragmentOnBoardingBinding {
        // Set before each lookup so that, on failure, it holds exactly the id that was not found.
        var id = 2131362061
        // A null lookup returns only from this block, so control falls through to the error path
        // below instead of returning a binding.
        run {
            val bubble1 = ViewBindings.findChildViewById<ShadowLayout>(view, id) ?: return@run
            id = 2131362062
            val bubble2 = ViewBindings.findChildViewById<ShadowLayout>(view, id) ?: return@run
            id = 2131362063
            val bubble3 = ViewBindings.findChildViewById<ShadowLayout>(view, id) ?: return@run
            id = 2131362064
            val bubble4 = ViewBindings.findChildViewById<ShadowLayout>(view, id) ?: return@run
            id = 2131362066
            val middleLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131362458
            val imageBubble1Triangle = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131362459
            val imageBubble2Triangle = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131362460
            val imageBubble3Triangle = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131362461
            // The result is discarded: this view must exist for binding to succeed, but the
            // binding does not keep it.
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131362462
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131362491
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131362492
            val imageHabyMessage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131363079
            ViewBindings.findChildViewById<ScrollView>(view, id) ?: return@run
            id = 2131363104
            ViewBindings.findChildViewById<ShadowLayout>(view, id) ?: return@run
            id = 2131363215
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131363219
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131363693
            val welcomeMessage = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
            return FragmentOnBoardingBinding(
                view as ConstraintLayout, bubble1, bubble2, bubble3, bubble4, middleLayout,
                imageBubble1Triangle, imageBubble2Triangle, imageBubble3Triangle, imageHabyMessage, welcomeMessage
            )
        }
        // A required child view was not found; report the id that failed
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
