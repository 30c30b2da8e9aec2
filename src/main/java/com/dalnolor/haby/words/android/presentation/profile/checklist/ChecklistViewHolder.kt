/*
 * Holds one inflated checklist row and binds CheckListItemBinding once, so each rebind reuses
 * those view references.
 */
package com.dalnolor.haby.words.android.presentation.profile.checklist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.words.android.databinding.CheckListItemBinding

class ChecklistViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = CheckListItemBinding.bind(view)
}
