/*
 * Shows the profile's available tags as toggleable TagView chips, either as an onboarding step or
 * while editing the profile, and saves the chosen set. onViewCreated sets up the toolbar for the
 * current mode and builds one TagView per available tag from userRepository.profileTags. It then
 * wires two buttons: buttonFirst selects every tag, and buttonSecond collects the selected ids,
 * records a tracking event and passes them to TagsViewModel.setTags. Success comes back through
 * booleanEvent, which subscribeEvents turns into navigation, and errors come back through
 * handleError. After each change, the enabled state of both buttons is recomputed from the
 * children of tagsFlowLayout, so that layout holds the current selection.
 */
package com.dalnolor.haby.words.android.presentation.auth.onboarding.tags

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.children
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.networking.model.TagRequestBody
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.databinding.FragmentTagsBinding
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment
import com.dalnolor.haby.words.android.presentation.custom.CustomToolbar
import com.dalnolor.haby.words.android.presentation.custom.ViewHelper
import com.dalnolor.haby.words.android.presentation.custom.viewBinding
import com.dalnolor.haby.words.android.presentation.extension.bindError
import com.dalnolor.haby.words.android.presentation.extension.observe
import com.dalnolor.haby.words.android.presentation.profile.avatar.ChooseAvatarFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Every child of tagsFlowLayout must be a TagView, since the handlers below cast each one.
 */
class TagsFragment : BaseFragment(R.layout.fragment_tags) {

    private val viewModel: TagsViewModel by viewModel()
    private val binding by viewBinding(FragmentTagsBinding::bind)
    /**
     * Only isEditingProfile is read from these arguments; it picks between the editing and
     * onboarding setups below and the navigation target after saving.
     */
    private val args: ChooseAvatarFragmentArgs by navArgs()

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        if (args.isEditingProfile) {
            repository.onToolbarChanged?.invoke(
                UiEvents.ToolbarConfig(
                    title = resources.getString(R.string.menu_my_interests),
                    navController = findNavController()
                )
            )
            binding.buttonSecond.setLabelResourceId(R.string.tags_save_button)
            binding.textTitle.visibility = View.GONE
        } else {
            binding.textTitle.visibility = View.VISIBLE
            repository.onToolbarChanged?.invoke(
                UiEvents.ToolbarConfig(
                    mode = CustomToolbar.ModeTypes.ON_BOARDING
                )
            )

            // The step's progress feeds lessonIdEvent, and the toolbar shows this step's number
            // against the total count of OnBoardingStepsTypes values.
            ViewHelper.OnBoardingStepsTypes.ON_BOARDING_TAGS.apply {
                repository.lessonIdEvent.postValue(progress)

                repository.onBoardingStep.postValue(
                    UiEvents.ToolbarOnBoardingStep(
                        this.step,
                        ViewHelper.OnBoardingStepsTypes.values().size
                    )
                )
            }

            // Swallows back presses so onboarding can't be left from this step
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            }
        }

        // Nothing is added when profileTags or availableTags is null, which leaves an empty
        // layout. Each TagView starts selected when its id is in the stored selection, and the
        // trailing lambda runs on every toggle.
        viewModel.userRepository.profileTags?.availableTags?.forEach { tagSchema ->
            binding.tagsFlowLayout.addView(
                TagView(
                    requireContext(),
                    tagSchema,
                    viewModel.userRepository.profileTags?.selectedTags?.contains(tagSchema.id) == true,
                    true
                ) {
                    // Save is disabled on every toggle and only the loop below turns it back on,
                    // so clearing all tags keeps it disabled even though that differs from the
                    // stored set.
                    binding.buttonSecond.setButtonEnabled(false)

                    if (binding.tagsFlowLayout.children.any { (it as TagView).tagSelected }) {
                        binding.tagsFlowLayout.children.forEach { vww ->
                            val tv = vww as TagView
                            // Example: the stored set is {1, 2} and the user unselects tag 2, so
                            // isSaved is true and tagSelected is false, and Save turns on.
                            // Selecting 2 again makes every tag match, so Save stays off. A null
                            // selectedTags yields null here and never enables Save.
                            val isSaved = viewModel.userRepository.profileTags?.selectedTags?.contains(tv.tagEntity.id)
                            // Saving is allowed only when the selection differs from the stored one
                            if (isSaved != null && isSaved != tv.tagSelected) {
                                binding.buttonSecond.setButtonEnabled(true)
                            }
                        }
                    }

                    // Select-all is offered only while at least one tag is still unselected.
                    binding.buttonFirst.setButtonEnabled(binding.tagsFlowLayout.children.any { !(it as TagView).tagSelected })
                }
            )
        }

        subscribeEvents()

        // Save disables itself to block repeated taps until success navigates away or handleError
        // re-enables it.
        binding.buttonSecond.clickListener = {
            repository.showLoading(false)
            binding.buttonSecond.setButtonEnabled(false)

            val selectedTagIds = ArrayList<Int>()
            for (v in binding.tagsFlowLayout.children) {
                val tv = v as TagView

                if (tv.tagSelected) {
                    selectedTagIds.add(tv.tagEntity.id)
                }
            }

            viewModel.postEvent(
                EventTrackRequestBody(
                    eventName = EventName.MY_INTERESTS_SAVE.stringValue,
                    eventPayload = EventPayload(
                        status = when {
                            // The status is "active" only when every tag is selected.
                            binding.tagsFlowLayout.children.any { !(it as TagView).tagSelected } -> "not active"
                            else -> "active"
                        }
                    )
                ),
                false
            )

            viewModel.setTags(TagRequestBody(selectedTagIds))
        }

        // The initial state follows the same rule as the toggle callback.
        binding.buttonFirst.setButtonEnabled(binding.tagsFlowLayout.children.any { !(it as TagView).tagSelected })
        // Marks every tag selected and redraws it, then enables Save without comparing against the
        // stored selection.
        binding.buttonFirst.clickListener = {
            binding.buttonFirst.setButtonEnabled(false)
            binding.buttonSecond.setButtonEnabled(true)

            binding.tagsFlowLayout.children.forEach { v ->
                val tv = v as TagView
                tv.tagSelected = true
                tv.updateAppearance()
            }
        }

        repository.hideLoading()
    }

    private fun subscribeEvents() {
        // The posted value is ignored, and any emission means the save finished. During onboarding
        // it goes to home; otherwise it returns to the previous screen.
        observe(viewModel.booleanEvent) {
            if (!args.isEditingProfile) {
                findNavController().navigate(ActionTagsFragmentToHomeFragment(false, true))
            } else {
                findNavController().navigateUp()
            }
        }

        bindError(viewModel, ::handleError)
    }

    private fun handleError(exception: Exception) {
        // Save is re-enabled only when at least one tag is still selected, in line with the toggle
        // rule that an empty selection cannot be saved.
        if (binding.tagsFlowLayout.children.any { (it as TagView).tagSelected }) {
            binding.buttonSecond.setButtonEnabled(true)
        }
    }
}
