/*
 * Shows the onboarding intentions step, where the user picks one goal from a list and continues.
 * On view creation it sets the toolbar mode and posts progress and step number to the shared
 * repository, then registers observers before starting the goals fetch. The adapter's click
 * callback keeps a single selection and enables the action button. Pressing that button saves the
 * chosen goal id and tracks an event, and the save result then drives navigation to the tags
 * screen.
 */
package com.dalnolor.haby.words.android.presentation.auth.onboarding.intentions

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.databinding.FragmentIntentionsBinding
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment
import com.dalnolor.haby.words.android.presentation.custom.CustomToolbar
import com.dalnolor.haby.words.android.presentation.custom.FragmentViewBindingDelegate
import com.dalnolor.haby.words.android.presentation.custom.ViewHelper
import com.dalnolor.haby.words.android.presentation.extension.navigate
import com.dalnolor.haby.words.android.presentation.extension.observe
import org.koin.androidx.viewmodel.ext.android.viewModel

class IntentionsFragment : BaseFragment(R.layout.fragment_intentions) {
    private val viewModel: IntentionsViewModel by viewModel()

    private val binding: FragmentIntentionsBinding by FragmentViewBindingDelegate(this, FragmentIntentionsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        repository.onToolbarChanged?.invoke(
            UiEvents.ToolbarConfig(
                mode = CustomToolbar.ModeTypes.ON_BOARDING
            )
        )
        repository.lessonIdEvent.postValue(ViewHelper.OnBoardingStepsTypes.INTENTIONS.progress)
        // The total step count is the number of onboarding step types.
        repository.onBoardingStep.postValue(
            UiEvents.ToolbarOnBoardingStep(
                ViewHelper.OnBoardingStepsTypes.INTENTIONS.step,
                ViewHelper.OnBoardingStepsTypes.values().size
            )
        )

        // Registered as disabled with an empty body, so it does not take back presses from other
        // handlers.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
        }

        observe(viewModel.goalsLiveData) { goal ->
            if (binding.itemRecyclerView.adapter == null) {
                binding.itemRecyclerView.adapter = IntentionsAdapter(goal) {
                    (binding.itemRecyclerView.adapter as IntentionsAdapter).items.forEach { g ->
                        g.isSelected = g.id == it.id
                    }
                    binding.itemRecyclerView.adapter?.notifyDataSetChanged()
                    binding.actionButton.setButtonEnabled(true)
                }
            }
        }

        // Any emission moves to the tags screen with argument false, whatever the value of
        // success.
        observe(viewModel.saveResultLiveData) { success ->
            navigate(ActionIntentionsFragmentToTagsFragment(false))
        }

        binding.actionButton.clickListener = {
            (binding.itemRecyclerView.adapter as IntentionsAdapter).items.firstOrNull { goal ->
                goal.isSelected
            }?.let { goal ->
                repository.showLoading(false)
                // The save runs without the view model's loading indicator.
                viewModel.runAsync(showLoading = false) { viewModel.setUserIntentions(goal.id) }
                viewModel.postEvent(
                    EventTrackRequestBody(
                        eventName = EventName.MAIN_GOAL_CHOOSE.stringValue,
                        eventPayload = EventPayload(
                            purpose = goal.title
                        )
                    ), false
                )
            }
        }

        // The fetch starts only after both observers above are registered.
        viewModel.runAsync { viewModel.getUserIntentions() }
    }
}
