/*
 * Bottom sheet offering two panel choices plus a button that closes it. The view is inflated and
 * checked by hand, then bound into TwoPanelBinding. onViewCreated makes the sheet's container
 * transparent, opens the sheet fully expanded, and routes panel taps to the onSelected and
 * onCancelled callbacks set by the caller. Panel taps do not close the sheet; only the action
 * button does. show adds the fragment with a commit that tolerates state loss.
 */
package com.dalnolor.haby.words.android.presentation.profile.edit

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.presentation.custom.CustomButton
import app.binding.TwoPanelBinding

class ProfilePhotoSelectorPopup : BottomSheetDialogFragment() {

  private lateinit var binding: TwoPanelBinding

  /**
   * Left-panel tap handler; if it is left null, the tap does nothing.
   */
  var onSelected: (() -> Unit)? = null
  var onCancelled: (() -> Unit)? = null

  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.profile_photo_selector_popup, container, false)
    // Every required child must be present before the binding is built
    var id = R.id.left_panel
    val leftPanel = ViewBindings.findChildViewById<LinearLayout>(view, id)
    if (leftPanel != null) {
      id = R.id.action_button
      val actionButton = ViewBindings.findChildViewById<CustomButton>(view, id)
      if (actionButton != null) {
        id = R.id.right_panel
        val rightPanel = ViewBindings.findChildViewById<LinearLayout>(view, id)
        if (rightPanel != null) {
          id = R.id.panels
          if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
            id = R.id.title
            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
              val root = view as ConstraintLayout
              binding = TwoPanelBinding(root, leftPanel, actionButton, rightPanel)
              return root
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (view.parent as View).apply {
      backgroundTintMode = PorterDuff.Mode.CLEAR
      backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
      setBackgroundColor(Color.TRANSPARENT)
    }
    (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED

    binding.leftPanel.setOnClickListener { onSelected?.invoke() }
    binding.rightPanel.setOnClickListener { onCancelled?.invoke() }
    binding.actionButton.clickListener = {
      dismissAllowingStateLoss()
    }
  }

  override fun show(manager: FragmentManager, tag: String?) {
    manager.beginTransaction().apply {
      add(this@ProfilePhotoSelectorPopup, tag)
      // Lets the sheet be shown after the host has saved its state without an
      // IllegalStateException, at the cost of the transaction being lost if that state is
      // restored.
      commitAllowingStateLoss()
    }
  }

  companion object {
    const val STYLE_NORMAL = 0
  }

}
