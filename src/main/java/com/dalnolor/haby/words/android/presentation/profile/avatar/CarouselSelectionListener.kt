/*
 * Carousel callback that applies the colour option at the selected position to
 * ChooseAvatarFragment, unless that colour is already the fragment's selected one.
 */
package com.dalnolor.haby.words.android.presentation.profile.avatar

import com.dalnolor.haby.words.android.databinding.FragmentChooseAvatarBinding

import com.dalnolor.haby.words.android.presentation.custom.CarouselLayoutManager

class CarouselSelectionListener(
    private val binding: FragmentChooseAvatarBinding,
    private val fragment: ChooseAvatarFragment
): CarouselLayoutManager.ItemSelectedListener {

    override fun onItemSelected(position: Int) {
        // Any exception, such as a failed adapter cast or an out-of-range position, ends the call
        // with no selection applied.
        try {
            val adapter = (binding.recyclerColors.adapter as AvatarColorRecyclerAdapter)

            if (fragment.selectedColor == adapter.avatars[position].avatar)
                return

            fragment.applySelection(adapter.avatars[position])
        }catch (e: Exception) {

        }
    }
}
