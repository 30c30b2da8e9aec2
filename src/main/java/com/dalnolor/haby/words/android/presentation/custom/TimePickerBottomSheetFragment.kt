/*
 * A bottom sheet for choosing an hour and a half-hour slot on two wheel pickers. onCreateView
 * inflates the layout, checks that the required views exist and stores the binding. onViewCreated
 * then fills the wheels and applies the initial positions. Confirming reports both selected
 * positions to onTimeSelectedListener and dismisses the sheet. Both the constructor values and the
 * reported values are wheel positions, not clock minutes.
 */
package com.dalnolor.haby.words.android.presentation.custom

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings

import app.binding.WheelPickerBinding
import com.aigestudio.wheelpicker.WheelPicker
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalnolor.haby.words.android.presentation.extension.runOnceOnLayout

class TimePickerBottomSheetFragment(private val initialHour: Int, private val initialMinute: Int) :
    BottomSheetDialogFragment() {

    lateinit var binding: WheelPickerBinding
    /**
     * Called with the hour position (0–23) and the minute position, where 0 means "00" and 1 means
     * "30".
     */
    var onTimeSelectedListener: ((Int, Int) -> Unit)? = null

    /**
     * binding is assigned only here, and onViewCreated reads it, so that order is required.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(2131558549, container, false)
        // Every view of the layout must be present; the first missing one is reported by its id.
        var missingId = 2131362058
        val confirmButton = ViewBindings.findChildViewById<CustomButton>(view, 2131362058)
        if (confirmButton != null) {
            missingId = 2131363218
            if (ViewBindings.findChildViewById<TextView>(view, 2131363218) != null) {
                missingId = 2131363325
                if (ViewBindings.findChildViewById<ImageView>(view, 2131363325) != null) {
                    missingId = 2131363694
                    val firstPicker = ViewBindings.findChildViewById<WheelPicker>(view, 2131363694)
                    if (firstPicker != null) {
                        missingId = 2131363695
                        val secondPicker = ViewBindings.findChildViewById<WheelPicker>(view, 2131363695)
                        if (secondPicker != null) {
                            missingId = 2131363702
                            if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363702) != null) {
                                val root = view as ConstraintLayout
                                binding = WheelPickerBinding(root, confirmButton, firstPicker, secondPicker)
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
        // Single-digit hours get a leading zero, giving "00" to "23", so each position equals its
        // hour.
        val hoursList = arrayListOf<String>()
        (0..23).forEach {
            hoursList.add(
                if (it.toString().length == 1) "0$it"
                else it.toString()
            )
        }
        binding.firstPicker.setData(hoursList)
        // initialHour is used directly as the wheel position.
        binding.firstPicker.runOnceOnLayout {
            binding.firstPicker.setSelectedItemPosition(initialHour)
        }
        // initialMinute is an index into this two-item list, so only 0 and 1 are valid.
        binding.secondPicker.setData(listOf("00", "30"))
        binding.secondPicker.runOnceOnLayout {
            binding.secondPicker.setSelectedItemPosition(initialMinute)
        }
        // The positions are read at click time, so the listener gets whatever the wheels show
        // then. dismissAllowingStateLoss still closes the sheet after the host state has been
        // saved.
        binding.confirmButton.clickListener = {
            onTimeSelectedListener?.invoke(
                binding.firstPicker.currentItemPosition,
                binding.secondPicker.currentItemPosition
            )
            dismissAllowingStateLoss()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    /**
     * Commits with commitAllowingStateLoss, so showing the sheet after state has been saved does
     * not throw as commit() would, though the sheet may be lost if the host is restored.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().apply {
            add(this@TimePickerBottomSheetFragment, tag)
            commitAllowingStateLoss()
        }
    }
}
