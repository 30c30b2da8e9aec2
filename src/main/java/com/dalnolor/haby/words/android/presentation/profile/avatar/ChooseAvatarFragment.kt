/*
 * Lets the user pick an avatar color and pose and then buy or save the choice, either during
 * onboarding or while editing the profile. Products come from ChooseAvatarViewModel; the first
 * productsLoaded emission builds a color carousel and a pose grid. Afterwards, refreshLists
 * rebuilds both lists from userRepository and the fragment's selectedColor and selectedPose
 * fields, which every click handler and observer reads and writes. Those handlers and refreshLists
 * cast the adapters that productsLoaded installs, so they must not run before the first product
 * load.
 */
package com.dalnolor.haby.words.android.presentation.profile.avatar

import android.os.Bundle
import android.view.View

import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager

import com.adcolony.sdk.showToast
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.AvatarItemSchema
import com.dalnolor.haby.words.android.data.networking.model.AvatarSchema
import com.dalnolor.haby.words.android.data.repository.UiEvents.ToolbarConfig
import com.dalnolor.haby.words.android.data.repository.UiEvents.ToolbarOnBoardingStep
import com.dalnolor.haby.words.android.databinding.FragmentChooseAvatarBinding
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment
import com.dalnolor.haby.words.android.presentation.custom.CustomToolbar
import com.dalnolor.haby.words.android.presentation.custom.ViewHelper
import com.dalnolor.haby.words.android.presentation.extension.runOnceOnLayout
import com.dalnolor.haby.words.android.presentation.stores.CoinsStorePopup

import com.dalnolor.haby.words.android.presentation.extension.bindError
import com.dalnolor.haby.words.android.presentation.extension.navigate
import com.dalnolor.haby.words.android.presentation.extension.observe

import kotlin.math.ceil
import com.dalnolor.haby.words.android.presentation.custom.viewBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

import util.toPx

/**
 * Column count of the pose grid; scrollToSelectedPose uses the same value to work out rows, so the
 * two stay consistent.
 */
private const val TOTAL_COLUMNS = 3

class ChooseAvatarFragment : BaseFragment(R.layout.fragment_choose_avatar) {
    /**
     * Color the user is currently viewing, which may differ from the saved avatar. It is null
     * until products are matched against the saved avatar or an item is tapped.
     */
    var selectedColor: AvatarItemSchema? = null
    /**
     * Always taken from selectedColor's poses, so it becomes null when the chosen color has no
     * pose with the same id.
     */
    var selectedPose: AvatarItemSchema? = null

    /**
     * isEditingProfile switches the toolbar, coin display, price filtering, labels and what
     * happens after saving.
     */
    private val navArgs: ChooseAvatarFragmentArgs by navArgs()
    val viewModel: ChooseAvatarViewModel by viewModel()
    val binding by viewBinding(FragmentChooseAvatarBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        repository.showLoading(false)

        // Errors from the view model only re-enable the button; see handleError.
        bindError(viewModel, ::handleError)

        if (navArgs.isEditingProfile) {
            repository.onToolbarChanged?.invoke(ToolbarConfig(getString(R.string.title_menu_item_avatar_settings), findNavController()))
            // Keeps the coin counter in step with statistics while the user edits the profile.
            observe(viewModel.userRepository.statistics) { _ ->
                binding.textSecond.text = viewModel.userRepository.statistics.value?.coins?.value.toString()
            }
            binding.textTitle.isVisible = false
        } else {
            binding.textTitle.isVisible = true
            binding.coinsContainer.isVisible = false
            // Onboarding hides the coin container and uses the onboarding toolbar mode.
            repository.onToolbarChanged?.invoke(ToolbarConfig(mode = CustomToolbar.ModeTypes.ON_BOARDING))

            // Publishes the AVATAR step as "step of total", where total is the number of
            // onboarding step types.
            with(ViewHelper.OnBoardingStepsTypes.AVATAR) {
                repository.lessonIdEvent.postValue(this.progress)
                repository.onBoardingStep.postValue(
                    ToolbarOnBoardingStep(
                        this.step,
                        ViewHelper.OnBoardingStepsTypes.values().size
                    )
                )
            }

            // Back navigation is blocked during onboarding
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {}
        }
        // The root stays hidden until products arrive. Its visibility also marks whether the lists
        // were already built (see the check below).
        binding.root.isVisible = false
        viewModel.runAsync { viewModel.getAvatarProducts() }

        // Every emission re-reads the saved avatar: the color is matched by id in avatarItems, and
        // the pose by id among that color's poses.
        observe(viewModel.productsLoaded) { _ ->
            viewModel.userRepository.avatar.value?.let { current ->
                selectedColor = viewModel.userRepository.avatarItems.find { it.id == current.color }
                selectedColor?.let { color ->
                    selectedPose = color.poses?.find { it.id == current.pose }
                }
            }

            // The lists are only built the first time the products arrive
            if (!binding.root.isVisible) {
                // Showing the root here keeps later emissions from building the adapters again.
                binding.root.isVisible = true
                updateButtonState()

                // Outside profile editing only free items are offered
                val avatarColorOptions = viewModel.userRepository.avatarItems.map {
                    // currentSelection marks the color being viewed, and isSelected marks the
                    // color saved on the avatar.
                    ColorOptionsItem(it, selectedColor?.id == it.id, viewModel.userRepository.avatar.value?.color == it.id)
                }.sortedWith(ColorOptionComparator()).filter { navArgs.isEditingProfile || it.avatar.price == 0 }
                // Prices and labels appear only in profile editing.
                binding.recyclerColors.setAdapter(AvatarColorRecyclerAdapter(avatarColorOptions, showLabels = navArgs.isEditingProfile))

                // Tells the color adapter which pose of the selected color is chosen, as an index
                // into that color's own poses list.
                selectedPose?.let { pose ->
                    selectedColor?.poses?.let { poses ->
                        poses.sortedWith(AvatarOrderComparator()).find { it == pose }?.let {
                            (binding.recyclerColors.adapter as AvatarColorRecyclerAdapter).selectedPoseIndex = poses.indexOf(it)
                        }
                    }
                }

                // Carousel display settings for the color list. The first scroll is deferred until
                // the list has been laid out, so item positions exist.
                with(binding.recyclerColors) {
                    set3DItem(false)
                    setAlpha(true)
                    setInfinite(false)
                    setIntervalRatio(0.51f)

                    runOnceOnLayout { scrollToSelectedColor() }
                }

                with(binding.recyclerColors) {
                    // The listener receives the binding and this fragment so that carousel swipes
                    // can act on the shared selection.
                    setItemSelectListener(CarouselSelectionListener(binding, this@ChooseAvatarFragment))
                }

                (binding.recyclerColors.adapter as AvatarColorRecyclerAdapter).onItemClickListener = { item, position ->
                    applySelection(item)
                    binding.recyclerColors.smoothScrollToPosition(position)
                }

                // Poses are built the same way for the selected color. There are none when no
                // color is selected or the color has no poses.
                val avatarOptions = selectedColor?.poses?.map {
                    ColorOptionsItem(it, selectedPose?.id == it.id, viewModel.userRepository.avatar.value?.pose == it.id)
                }?.sortedWith(PoseOptionComparator())?.filter { navArgs.isEditingProfile || it.avatar.price == 0 } ?: emptyList()
                with(binding.recyclerPoses) {
                    // Grid columns come from TOTAL_COLUMNS, which the scroll math also relies on.
                    layoutManager = GridLayoutManager(requireContext(), TOTAL_COLUMNS)
                    adapter = AvatarRecyclerAdapter(avatarOptions, showLabels = navArgs.isEditingProfile)
                    runOnceOnLayout { scrollToSelectedPose() }
                }

                (binding.recyclerPoses.adapter as AvatarRecyclerAdapter).onItemClickListener = { item, _ ->
                    selectedPose = item.avatar

                    (binding.recyclerPoses.adapter as AvatarRecyclerAdapter).apply {
                        // Flags are reset so that only the saved pose carries isSelected and only
                        // the tapped pose carries currentSelection.
                        avatars.find { it.isSelected }?.isSelected = false
                        avatars.find { it.currentSelection }?.currentSelection = false
                        avatars.find { it.avatar.id == viewModel.userRepository.avatar.value?.pose }?.isSelected = true
                        avatars.find { it == item }?.currentSelection = true
                        notifyDataSetChanged()
                    }

                    (binding.recyclerColors.adapter as AvatarColorRecyclerAdapter).apply {
                        // Keeps the color adapter's pose index in step with the newly tapped pose.
                        selectedPose?.let { pose ->
                            selectedColor?.poses?.let { poses ->
                                poses.sortedWith(AvatarOrderComparator()).find { it == pose }?.let {
                                    selectedPoseIndex = poses.indexOf(it)
                                }
                            }
                        }
                        notifyDataSetChanged()
                    }

                    updateButtonState()
                }

                // Priority is an unowned paid color, then an unowned paid pose, then saving. With
                // no selected color nothing happens, and with an owned color but no pose nothing
                // happens either.
                binding.button.clickListener = {
                    val selectedColor = selectedColor
                    val selectedPose = selectedPose
                    if (selectedColor != null) {
                        // Example: price 50 with 30 coins opens the coin store, while 60 coins
                        // buys the color. If coin statistics are unknown, the purchase is
                        // attempted anyway.
                        if (!selectedColor.isPurchased && selectedColor.price != 0) {
                            val coinCount = viewModel.userRepository.statistics.value?.coins
                            if (coinCount != null) {
                                if (coinCount.value < selectedColor.price) {
                                    CoinsStorePopup().show(childFragmentManager, "javaClass")
                                } else {
                                    viewModel.runAsync { viewModel.purchaseColor(selectedColor) }
                                }
                            } else {
                                viewModel.runAsync { viewModel.purchaseColor(selectedColor) }
                            }
                        } else if (selectedPose != null) {
                            // Pose purchases are reached only once the color is free or already
                            // owned.
                            if (!selectedPose.isPurchased && selectedPose.price != 0) {
                                val coinCount = viewModel.userRepository.statistics.value?.coins
                                if (coinCount != null) {
                                    if (coinCount.value < selectedPose.price) {
                                        CoinsStorePopup().show(childFragmentManager, "javaClass")
                                    } else {
                                        // The pose is bought together with the id of the color it
                                        // belongs to.
                                        viewModel.runAsync { viewModel.purchasePose(selectedPose, selectedColor.id) }
                                    }
                                } else {
                                    viewModel.runAsync { viewModel.purchasePose(selectedPose, selectedColor.id) }
                                }
                            } else {
                                repository.showLoading(false)
                                // Both items are owned or free, so the avatar is saved with the
                                // color id, pose id and pose image url.
                                viewModel.runAsync {
                                    viewModel.setAvatar(
                                        AvatarSchema(selectedColor.id, selectedPose.id, selectedPose.url)
                                    )
                                }
                            }
                        }
                    }
                }

                // The top list entry opens the shop.
                binding.listTop.setOnClickListener { findNavController().navigate(R.id.goToShop) }

                // Ends the loading state once the first build is done.
                repository.hideLoading()
            }
        }

        // While editing, the user stays on this screen with refreshed lists; during onboarding,
        // saving moves on to the main screen.
        observe(viewModel.avatarSaved) { _ ->
            if (navArgs.isEditingProfile) {
                refreshLists()
            } else {
                navigate(ActionOnlyNavDirections(R.id.goToMainScreen))
            }
        }

        // After a purchase, the selection is resolved by id again against the items now held by
        // avatarItems, so the isPurchased and price checks read those objects.
        observe(viewModel.purchaseCompleted) { _ ->
            binding.textSecond.text = viewModel.userRepository.statistics.value?.coins?.value.toString()
            viewModel.userRepository.avatarItems.let { products ->
                selectedColor = products.find { it.id == selectedColor?.id }
                selectedPose = selectedColor?.poses?.find { it.id == selectedPose?.id }
            }

            refreshLists()
        }

        // The loading state is cleared and the message from purchaseError is shown as a toast.
        observe(viewModel.purchaseError) {
            repository.hideLoading()
            requireActivity().showToast(it)
        }
    }

    /**
     * The exception itself is not used; only the button is restored.
     */
    private fun handleError(exception: Exception) {
        binding.button.setButtonEnabled(true)
    }

    /**
     * Called when a color is tapped. It keeps the current pose only if the new color has a pose
     * with the same id, otherwise the pose becomes null.
     */
    fun applySelection(item: ColorOptionsItem) {
        with(viewModel) {
            this@ChooseAvatarFragment.selectedColor = item.avatar
            this@ChooseAvatarFragment.selectedPose = this@ChooseAvatarFragment.selectedColor?.poses?.find { this@ChooseAvatarFragment.selectedPose?.id == it.id }
            (binding.recyclerColors.adapter as AvatarColorRecyclerAdapter).apply {
                // Clears the first flagged entries, marks the saved color, and marks the tapped
                // item with both flags.
                avatars.find { it.isSelected }?.isSelected = false
                avatars.find { it.currentSelection }?.currentSelection = false
                avatars.find { it.avatar.id == viewModel.userRepository.avatar.value?.color }?.isSelected = true
                avatars.find { it == item }?.currentSelection = true
                avatars.find { it == item }?.isSelected = true
            }

            // Rebuilds both lists and the button for the new color.
            this@ChooseAvatarFragment.refreshLists()
        }
    }

    /**
     * The position is looked up in the adapter's sorted and filtered list. Nothing scrolls if the
     * color is not in that list.
     */
    private fun scrollToSelectedColor() {
        selectedColor?.let { color ->
            val list = (binding.recyclerColors.adapter as AvatarColorRecyclerAdapter).avatars
            list.find { it.avatar == color }?.let { item ->
                val position = list.indexOf(item)
                binding.recyclerColors.smoothScrollToPosition(position)
            }
        }
    }

    /**
     * Scrolls the outer scroll view to the grid row of the selected pose and syncs the color
     * adapter's pose index.
     */
    private fun scrollToSelectedPose() {
        selectedPose?.let { pose ->
            selectedColor?.poses?.let { poses ->
                poses.sortedWith(AvatarOrderComparator()).find { it == pose }?.let {
                    // Scroll so that the grid row holding the selected pose comes into view
                    val gridItems = (binding.recyclerPoses.adapter as AvatarRecyclerAdapter).avatars
                    // Worked example: 7 poses with the selected pose at index 4 gives rowsTotal =
                    // ceil(7/3) = 3 and lastRow = ceil(5/3) = 2.
                    val gridIndex = gridItems.indexOfFirst { gridItem -> gridItem.avatar == it }
                    if (gridIndex >= 0) {
                        val rowsTotal = ceil(gridItems.size / TOTAL_COLUMNS.toDouble()).toInt()
                        val lastRow = ceil((gridIndex + 1) / TOTAL_COLUMNS.toDouble()).toInt()

                        // Continuing the example, y = 1 * (gridHeight / 3) - 4px, which assumes
                        // rows of equal height.
                        binding.scrollView.smoothScrollTo(0, (lastRow - 1) * (binding.recyclerPoses.height / rowsTotal) - 4.toPx())
                    }
                    (binding.recyclerColors.adapter as AvatarColorRecyclerAdapter).selectedPoseIndex = poses.indexOf(it)
                }
            }
        }
    }

    /**
     * Sets whether the button is enabled and its label from the current selection.
     */
    private fun updateButtonState(

    ) {
        // During editing the button is enabled only if the color or pose differs from the saved
        // avatar; during onboarding it is always enabled. Example: saved 5/9 and selected 5/9
        // while editing gives a disabled button.
        selectedColor.let { color ->
            selectedPose.let { pose ->
                binding.button.setButtonEnabled(color?.id != viewModel.userRepository.avatar.value?.color || pose?.id != viewModel.userRepository.avatar.value?.pose || !navArgs.isEditingProfile)
                // An unowned paid color is offered before an unowned paid pose; otherwise the
                // claim text is shown without the coin icon.
                when {
                    color != null && !color.isPurchased && color.price != 0 -> {
                        binding.iconBuyFor.isVisible = true
                        binding.textFirst.text = String.format(resources.getString(R.string.buy_color_for), color.price.toString())
                    }
                    pose != null && !pose.isPurchased && pose.price != 0 -> {
                        binding.iconBuyFor.isVisible = true
                        binding.textFirst.text = String.format(resources.getString(R.string.buy_pose_for), pose.price.toString())
                    }
                    else -> {
                        binding.iconBuyFor.isVisible = false
                        binding.textFirst.text = resources.getString(R.string.claim_my_avatar)
                    }
                }
            }
        }
    }

    /**
     * Replaces both adapters' lists with fresh items built from avatarItems, the saved avatar and
     * the current selection. It is used after color taps, purchases and saves.
     */
    fun refreshLists(

    ) {
        // Ends any loading state started by a purchase or save.
        repository.hideLoading()

        val avatarColorOptions = viewModel.userRepository.avatarItems.map {
            ColorOptionsItem(it, selectedColor?.id == it.id, viewModel.userRepository.avatar.value?.color == it.id)
        }.sortedWith(ColorOptionComparator()).filter { navArgs.isEditingProfile || it.avatar.price == 0 }

        val avatarOptions = selectedColor?.poses?.map {
            ColorOptionsItem(it, selectedPose?.id == it.id, viewModel.userRepository.avatar.value?.pose == it.id)
        }?.sortedWith(PoseOptionComparator())?.filter { navArgs.isEditingProfile || it.avatar.price == 0 } ?: emptyList()

        updateButtonState()

        (binding.recyclerColors.adapter as AvatarColorRecyclerAdapter).avatars = avatarColorOptions
        (binding.recyclerPoses.adapter as AvatarRecyclerAdapter).avatars = avatarOptions

        // Posting runs the scroll later on the view's queue, after the new items have been
        // assigned.
        binding.recyclerColors.post { scrollToSelectedColor() }

        binding.recyclerPoses.adapter?.notifyDataSetChanged()

    }

    /**
     * Used for both colors and poses. currentSelection marks the item being viewed, and isSelected
     * marks the saved one. Click handlers change the flags in place, and equality as a data class
     * compares all three fields.
     */
    data class ColorOptionsItem(val avatar: AvatarItemSchema, var currentSelection: Boolean, var isSelected: Boolean)

    /**
     * Ascending orderIndex order; compareValues places null before any value.
     */
    private class ColorOptionComparator : Comparator<ColorOptionsItem> {
        override fun compare(item1: ColorOptionsItem, item2: ColorOptionsItem) = compareValues(item1.avatar.orderIndex, item2.avatar.orderIndex)
    }

    /**
     * Same ordering as for colors, kept as a separate type for the pose list.
     */
    private class PoseOptionComparator : Comparator<ColorOptionsItem> {
        override fun compare(item1: ColorOptionsItem, item2: ColorOptionsItem) = compareValues(item1.avatar.orderIndex, item2.avatar.orderIndex)
    }

    /**
     * Same ordering on raw items, used to locate the selected pose among a color's poses.
     */
    private class AvatarOrderComparator : Comparator<AvatarItemSchema> {
        override fun compare(item1: AvatarItemSchema, item2: AvatarItemSchema) = compareValues(item1.orderIndex, item2.orderIndex)
    }

}
