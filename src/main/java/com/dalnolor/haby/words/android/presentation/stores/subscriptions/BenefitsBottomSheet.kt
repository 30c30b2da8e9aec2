/*
 * Presents a bottom sheet listing paywall benefits with two text lines and an action button. A
 * caller passes the benefits config and button label to show(), which stores them before adding
 * the fragment. onCreateView then binds six views from the layout. onViewCreated makes the sheet's
 * container transparent, expands it, picks dark or light icons from the current night mode and
 * fills the list, texts and click handlers. The stored config and label are read only once the
 * views exist, so show() must be the way the sheet is opened.
 */
package com.dalnolor.haby.words.android.presentation.stores.subscriptions

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.selnodex.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalnolor.haby.words.android.data.networking.model.PaywallBenefitsConfig
import com.dalnolor.haby.words.android.presentation.custom.ActionClickListener
import com.dalnolor.haby.words.android.presentation.custom.CustomButton
import com.dalnolor.haby.words.android.presentation.extension.DividerDecoration
import app.ui.ClickHandler
import app.binding.ButtonRecyclerBinding

class BenefitsBottomSheet : BottomSheetDialogFragment() {

    private companion object {
        const val defaultIndex = 0
    }

    var onDismiss: (() -> Unit)? = null

    /**
     * Set only by show(); onViewCreated reads it along with label, so both must be assigned before
     * the fragment's view is created.
     */
    private lateinit var benefitsConfig: PaywallBenefitsConfig
    private lateinit var binding: ButtonRecyclerBinding
    private lateinit var label: String

    fun show(
        manager: FragmentManager, benefitsConfig: PaywallBenefitsConfig, label: String
    ) {
        this.benefitsConfig = benefitsConfig
        this.label = label
        val transaction = manager.beginTransaction()
        transaction.add(this, "javaClass")
        // commitAllowingStateLoss lets the sheet be added even after the host has saved its state;
        // in that case the add is not kept if that state is later restored.
        transaction.commitAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558725, container, false)
        // Looks up the sheet's views; the first missing one is reported by name
        var missingId = 2131362079
        val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, 2131362079)
        if (frameLayout != null) {
            missingId = 2131362081
            val actionButton = ViewBindings.findChildViewById<CustomButton>(view, 2131362081)
            if (actionButton != null) {
                missingId = 2131363034
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363034)
                if (recyclerView != null) {
                    missingId = R.id.scrollView
                    val scrollView = ViewBindings.findChildViewById<FrameLayout>(view, R.id.scrollView)
                    if (scrollView != null) {
                        missingId = 2131363218
                        val titleText = ViewBindings.findChildViewById<TextView>(view, 2131363218)
                        if (titleText != null) {
                            missingId = 2131363293
                            val subtitleText = ViewBindings.findChildViewById<TextView>(view, 2131363293)
                            if (subtitleText != null) {
                                // The layout root must be a ConstraintLayout; otherwise this cast
                                // throws ClassCastException.
                                val root = view as ConstraintLayout
                                binding = ButtonRecyclerBinding(
                                    root,
                                    frameLayout,
                                    actionButton,
                                    recyclerView,
                                    scrollView,
                                    titleText,
                                    subtitleText
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet's container is the parent of the inflated view; clearing its tint mode, tint
        // list and colour leaves it transparent so only the layout's own background shows before
        // the sheet is expanded.
        val parent = (view.parent as View)
        parent.backgroundTintMode = PorterDuff.Mode.CLEAR
        parent.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        parent.setBackgroundColor(Color.TRANSPARENT)
        (dialog as BottomSheetDialog).behavior.setState(BottomSheetBehavior.STATE_EXPANDED)

        // The safe calls give null if resources or configuration are missing; masking uiMode keeps
        // only the night-mode bits.
        val currentNightMode = requireContext().resources?.configuration?.uiMode?.and(
                Configuration.UI_MODE_NIGHT_MASK
        )
        // Only UI_MODE_NIGHT_YES selects dark icons; NO, UNDEFINED, null or any other value falls
        // back to light.
        val darkMode: Boolean = when (currentNightMode) {
            Configuration.UI_MODE_NIGHT_YES -> {
                true
            }

            Configuration.UI_MODE_NIGHT_NO -> {
                false
            }

            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                false
            }

            else -> {
                false
            }
        }

        // The adapter receives the config's items once, together with the darkMode chosen above.
        binding.recyclerView.adapter =
            BenefitsAdapter(benefitsConfig.items, darkMode)
        binding.recyclerView.addItemDecoration(
            DividerDecoration(
                resources.getDrawable(
                    2131231560
                )
            )
        )
        binding.subtitleText.text = benefitsConfig.title
        binding.titleText.text = benefitsConfig.subtitle
        binding.frameLayout.setOnClickListener(ActionClickListener(this, 12))
        // The button shows the label handed to show(), which OpenBenefitsListener takes from the
        // popup's own button text.
        binding.actionButton.setLabel(label)
        binding.actionButton.setOnClickListener(ClickHandler(this@BenefitsBottomSheet, 14))
    }
}
