/*
 * Shows a lesson's first key-fact title and its HTML article body in a full-screen dialog, with a
 * random day or night avatar. onCreate sets the style. onCreateView checks the layout's required
 * children and builds the binding. onViewCreated, which runs after onCreateView, sizes the window
 * and fills that binding, so the binding must not be touched earlier. Tapping the content frame
 * dismisses the dialog and so runs dismissListener, while the action button navigates up, and show
 * adds the fragment with a commit that tolerates saved state.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.common

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.binding.FrameButtonImageBinding
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.LessonSchema
import com.dalnolor.haby.words.android.presentation.custom.CustomButton
import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout
import com.dalnolor.haby.words.android.presentation.lesson.description.LessonDescriptionFragment
import com.makeramen.roundedimageview.RoundedImageView
import kotlin.random.Random

/**
 * The lesson is held only as a constructor property and is read once, in onViewCreated.
 */
class LessonDescriptionDialogFragment(private val lesson: LessonSchema) : DialogFragment() {

    companion object {
        /**
         * Passed as the style argument to setStyle; 0 equals DialogFragment.STYLE_NORMAL, so the
         * look comes from the R.style.DialogFullScreen theme alone.
         */
        const val DEFAULT_STYLE = 0
    }

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FrameButtonImageBinding
    /**
     * Invoked from onDismiss after the base class has done its dismissal work; when null, nothing
     * is notified.
     */
    var dismissListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DEFAULT_STYLE, R.style.DialogFullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the root must be a FrameLayout because it
        // is cast below.
        val view = inflater.inflate(R.layout.frame_button_image, container, false)
        // Each lookup throws a NullPointerException naming the missing ID, so a layout lacking any
        // of these children fails here and not later during binding use.
        val contentFrame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.content_frame)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.content_frame)
            )
        val actionButton = ViewBindings.findChildViewById<CustomButton>(view, R.id.action_button)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.action_button)
            )
        // image_top, image_bottom and shadow_layout are only checked for presence; they are not
        // kept in the binding.
        ViewBindings.findChildViewById<ImageView>(view, R.id.image_top)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.image_top)
            )
        ViewBindings.findChildViewById<ImageView>(view, R.id.image_bottom)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.image_bottom)
            )
        val avatarImage = ViewBindings.findChildViewById<RoundedImageView>(view, R.id.avatar_image)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.avatar_image)
            )
        ViewBindings.findChildViewById<ShadowLayout>(view, R.id.shadow_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.shadow_layout)
            )
        val firstText = ViewBindings.findChildViewById<TextView>(view, R.id.first_text)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.first_text)
            )
        val secondText = ViewBindings.findChildViewById<TextView>(view, R.id.second_text)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.second_text)
            )
        // The cast throws ClassCastException if the inflated root is not a FrameLayout.
        val root = view as FrameLayout
        binding = FrameButtonImageBinding(root, contentFrame, actionButton, avatarImage, firstText, secondText)
        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every window call goes through null-safe access to dialog and window, so without a
        // dialog the flags, animation and size are all skipped.
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        // first() needs at least one key fact; an empty keyfacts list throws
        // NoSuchElementException.
        binding.secondText.text = lesson.keyfacts.first().title
        // A null articleObject or body becomes an empty string, so the text is cleared instead of
        // failing. From API 24 the two-argument fromHtml with compact mode is used; older releases
        // only have the one-argument form.
        binding.firstText.text =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                lesson.articleObject?.articleBodyHtml?.toString() ?: "",
                Html.FROM_HTML_MODE_COMPACT
            ) else Html.fromHtml(
                lesson.articleObject?.articleBodyHtml?.toString() ?: ""
            )
        // Masking uiMode keeps only the night bits; any result other than UI_MODE_NIGHT_YES,
        // including a null chain, picks a day image.
        when (requireContext().resources?.configuration?.uiMode?.and(
            Configuration.UI_MODE_NIGHT_MASK
        )) {
            Configuration.UI_MODE_NIGHT_YES -> {
                val nightImageIds = LessonDescriptionFragment.nightImageIds
                // The upper bound of nextInt is exclusive, so with 3 ids the index is 0, 1 or 2;
                // an empty id array would throw IllegalArgumentException.
                binding.avatarImage.setImageResource(nightImageIds[Random.nextInt(0, nightImageIds.size)])
            }
            else -> {
                val dayImageIds = LessonDescriptionFragment.dayImageIds
                binding.avatarImage.setImageResource(dayImageIds[Random.nextInt(0, dayImageIds.size)])
            }
        }
        // dismiss() leads to onDismiss, which in turn runs dismissListener.
        binding.contentFrame.setOnClickListener {
            dismiss()
        }
        binding.actionButton.setOnClickListener {
            // Moves the navigation back stack up one level instead of calling dismiss() directly.
            findNavController().navigateUp()
        }
    }

    /**
     * Replaces the base show so that the add is committed with commitAllowingStateLoss, which does
     * not throw when the manager's state is already saved; a dialog added then may not come back
     * after state restore.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }
}
