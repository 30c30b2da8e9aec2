/*
 * Provides a labelled text field with a status line, an optional trailing icon and, for password
 * input, an eye toggle that shows or hides the text. The init block inflates the layout, builds
 * the binding and applies XML attributes if present. It then checks the resulting input type to
 * decide whether the eye toggle appears. Callers drive the field through setState, which shows or
 * hides the status line and swaps the field background. setErrorMessage and setSuccessMessage only
 * set that line's text and colour.
 */
package com.dalnolor.haby.words.android.presentation.custom

import android.content.Context
import android.content.res.TypedArray
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.presentation.extension.setPaddingEnd
import app.binding.EditFieldBinding

class CustomInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    enum class States {
        DEFAULT, ERROR
    }

    val binding: EditFieldBinding

    init {
        // With both flags off, the framework neither saves nor restores this view or its children,
        // including the typed text.
        isSaveEnabled = false
        isSaveFromParentEnabled = false

        val inflater = LayoutInflater.from(getContext())
        inflater.inflate(R.layout.custom_layout_edit_field, this, true)
        // missingId follows each lookup, so the exception names the first missing view.
        binding = run {
            var missingId = R.id.edit_text
            val editText = ViewBindings.findChildViewById<EditText>(this, missingId)
            if (editText != null) {
                missingId = com.selnodex.R.id.icon
                val icon = ViewBindings.findChildViewById<ImageView>(this, missingId)
                if (icon != null) {
                    missingId = R.id.eye_icon
                    val eyeIcon = ViewBindings.findChildViewById<ImageView>(this, missingId)
                    if (eyeIcon != null) {
                        missingId = R.id.text_error
                        val textError = ViewBindings.findChildViewById<TextView>(this, missingId)
                        if (textError != null) {
                            missingId = R.id.text_label
                            val textLabel = ViewBindings.findChildViewById<TextView>(this, missingId)
                            if (textLabel != null) {
                                return@run EditFieldBinding(this, editText, icon, eyeIcon, textError, textLabel)
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }

        attrs?.let {
            val attributes: TypedArray = context.theme.obtainStyledAttributes(
                attrs, R.styleable.attrSetTwo, 0, 0
            )

            binding.textLabel.text = attributes.getString(6) ?: ""
            // measuredHeight is known only after layout, so the end padding, equal to the label's
            // own height, is applied in a posted task.
            binding.textLabel.post {
                binding.textLabel.setPaddingEnd(binding.textLabel.measuredHeight)
            }

            binding.textError.text = attributes.getString(4) ?: ""
            binding.editText.hint = attributes.getString(0) ?: ""

            // Changing the input type resets the typeface, so it is restored afterwards
            val typeface = binding.editText.typeface

            var inputType = attributes.getInt(2, 1)
            binding.editText.inputType = inputType

            binding.editText.typeface = typeface
            binding.editText.isEnabled = attributes.getBoolean(5, true)
            // A disabled field is drawn at 0.35 alpha.
            binding.editText.alpha = if (binding.editText.isEnabled) 1.0f else 0.35f
            attributes.recycle()
        }

        // Runs even without attrs, and matches only the exact TYPE_CLASS_TEXT or
        // TYPE_TEXT_VARIATION_PASSWORD value; any extra flag means no eye toggle. The end padding
        // makes room for the eye icon.
        if (binding.editText.inputType == (PASSWORD_HIDDEN)) {
            binding.editText.setPaddingEnd(binding.editText.resources.getDimension(R.dimen.input_end_padding).toInt())

            binding.eyeIcon.visibility = View.VISIBLE
            binding.eyeIcon.setOnClickListener {
                // XOR flips only the password variation: from PASSWORD_HIDDEN it yields plain
                // TYPE_CLASS_TEXT and the closed-eye icon, and a second tap restores
                // PASSWORD_HIDDEN and the open eye.
                val passInverse: Int = binding.editText.inputType xor InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.editText.inputType = passInverse

                binding.eyeIcon.setImageResource(
                    if (passInverse == PASSWORD_HIDDEN) R.drawable.ic_eye
                    else R.drawable.ic_eye_closed
                )

            }
        }
    }

    fun setErrorMessage(message: String?) {
        binding.textError.setTextColor(resources.getColor(R.color.brand_error))
        // A null message falls back to the common error string; visibility is left to setState.
        binding.textError.text = message ?: context.resources.getString(R.string.common_error_message)
    }

    fun setState(state: States) {
        // DEFAULT hides the status line with GONE and ERROR shows it; the field background is
        // swapped in both cases.
        val resourceId: Int = when (state) {
            States.DEFAULT -> {
                binding.textError.visibility = View.GONE
                R.drawable.bg_edit_text
            }
            States.ERROR -> {
                binding.textError.visibility = View.VISIBLE

                R.drawable.bg_edit_text_error
            }
        }
        binding.editText.background = ContextCompat.getDrawable(context, resourceId)
    }

    fun setSuccessMessage(message: String) {
        // Reuses the error line in a neutral colour, so after setState(DEFAULT) the message stays
        // hidden.
        binding.textError.setTextColor(resources.getColor(R.color.pinkish_grey))
        binding.textError.text = message
    }

    fun showIcon(resourceId: Int) {
        // Uses the same end padding as the eye icon; nothing in this view hides the icon again.
        binding.editText.setPaddingEnd(resources.getDimension(R.dimen.input_end_padding).toInt())
        binding.icon.setImageResource(resourceId)
        binding.icon.visibility = View.VISIBLE
    }

    companion object {
        private const val PASSWORD_HIDDEN = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }
}
