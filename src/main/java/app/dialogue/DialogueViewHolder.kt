/*
 * Builds the composite binding for one dialogue row by looking up each bubble's views inside the
 * row, and throws as soon as any view is absent. The left and right bubbles use the same child
 * IDs, and each lookup is scoped to its own bubble subtree so the two sets do not collide. The
 * root must be a FrameLayout and each bubble a ConstraintLayout, or the casts throw.
 */
package app.dialogue

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.CompositeFrameBinding
import app.binding.DialogLeftBinding
import app.binding.DialogRightBinding
import com.selnodex.R
import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout

class DialogueViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView)  {

    /**
     * Holds both bubbles so the adapter can show whichever side a position needs.
     */
    val binding: CompositeFrameBinding

    init {
        // Binds both dialogue bubbles by hand; a missing child view throws with its resource name
        fun missingView(parent: View, id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        val leftView = ViewBindings.findChildViewById<View>(rootView, 2131362261)
            ?: throw missingView(rootView, 2131362261)
        // The shadow container is not stored, but the lookup still makes its absence throw.
        ViewBindings.findChildViewById<ShadowLayout>(leftView, 2131362065)
            ?: throw missingView(leftView, 2131362065)
        val leftImage = ViewBindings.findChildViewById<ImageView>(leftView, R.id.image)
            ?: throw missingView(leftView, R.id.image)
        val leftName = ViewBindings.findChildViewById<TextView>(leftView, 2131363220)
            ?: throw missingView(leftView, 2131363220)
        val leftText = ViewBindings.findChildViewById<TextView>(leftView, 2131363221)
            ?: throw missingView(leftView, 2131363221)
        // The image, name and phrase views are passed in that order, and the right side repeats
        // the same steps.
        val dialogLeft = DialogLeftBinding(leftView as ConstraintLayout, leftImage, leftName, leftText)

        val rightView = ViewBindings.findChildViewById<View>(rootView, 2131362262)
            ?: throw missingView(rootView, 2131362262)
        ViewBindings.findChildViewById<ShadowLayout>(rightView, 2131362065)
            ?: throw missingView(rightView, 2131362065)
        val rightImage = ViewBindings.findChildViewById<ImageView>(rightView, R.id.image)
            ?: throw missingView(rightView, R.id.image)
        val rightName = ViewBindings.findChildViewById<TextView>(rightView, 2131363220)
            ?: throw missingView(rightView, 2131363220)
        val rightText = ViewBindings.findChildViewById<TextView>(rightView, 2131363221)
            ?: throw missingView(rightView, 2131363221)
        val dialogRight = DialogRightBinding(rightView as ConstraintLayout, rightImage, rightName, rightText)

        binding = CompositeFrameBinding(rootView as FrameLayout, dialogLeft, dialogRight)
    }
}
