/*
 * Shows a full-screen dialog that lists goals from IntentionsViewModel, preselects the user's
 * stored goal and saves the one picked. The cancelable flag must be set before onCreate: onCreate
 * copies it into isCancelable, and onViewCreated uses it to pick the layout and what happens after
 * a save. In cancelable mode the dialog stays open after saving and offers a back button;
 * otherwise a save result closes it. Goal, error and save results hide the progress overlay, and
 * tapping the action button with a goal selected shows it again. onDismissCallback runs on each
 * dismissal.
 */
package com.dalnolor.haby.words.android.presentation.auth.onboarding.goals

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.presentation.auth.onboarding.intentions.IntentionsAdapter
import com.dalnolor.haby.words.android.presentation.auth.onboarding.intentions.IntentionsViewModel
import com.dalnolor.haby.words.android.presentation.custom.BaseDialogFragment
import app.binding.ProgressRecyclerBinding
import com.dalnolor.haby.words.android.presentation.extension.observe
import org.koin.androidx.viewmodel.ext.android.viewModel

class GoalsPopup: BaseDialogFragment() {

    lateinit var binding: ProgressRecyclerBinding
    private val viewModel: IntentionsViewModel by viewModel()
    /**
     * The setter is renamed so its JVM signature does not clash with DialogFragment's
     * setCancelable(Boolean).
     */
    @set:JvmName("setCancelableMode")
    var cancelable = false
    /**
     * Called from onDismiss after the superclass has handled the dismissal, both for dismiss and
     * for dismissAllowingStateLoss.
     */
    var onDismissCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NORMAL, 2132083066)
        // The flag is copied only here, so changing cancelable later has no effect on back or
        // outside taps, although onViewCreated still reads its current value.
        isCancelable = cancelable
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProgressRecyclerBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fullscreen flag goes on the dialog's window; if there is no dialog, the safe calls
        // skip it.
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        observe(viewModel.errorEvent) {
            binding.layoutDisableLayer.visibility = View.GONE
            binding.circularProgressIndicator.visibility = View.GONE
        }

        observe(viewModel.goalsLiveData) { goals ->
            binding.layoutDisableLayer.visibility = View.GONE
            binding.circularProgressIndicator.visibility = View.GONE

            // The adapter is built only on the first emission, so later lists do not replace the
            // shown items or reset the selection; only the empty check below still runs for them.
            if (binding.listView.adapter == null) {
                // For example, with stored goalId 3 and goals with ids 1, 2 and 3, the third is
                // marked; if no id matches, nothing is preselected.
                goals.firstOrNull { it.id == viewModel.userRepository.goalId }?.apply {
                    isSelected = true
                }
                binding.listView.adapter =
                    IntentionsAdapter(goals) { selectedIntention ->
                        (binding.listView.adapter as IntentionsAdapter).items.forEach { intention ->
                            intention.isSelected = intention.id == selectedIntention.id
                        }
                        // The whole list is redrawn because both the old and the new selected rows
                        // changed.
                        binding.listView.adapter?.notifyDataSetChanged()
                        // Re-choosing the current goal in the cancelable mode changes nothing
                        binding.actionButton.setButtonEnabled(
                            !(selectedIntention.id == viewModel.userRepository.goalId && cancelable)
                        )
                    }
            }
            // An empty goal list closes the dialog at once, even though an empty adapter was
            // already attached.
            if (goals.isEmpty()) {
                dismissAllowingStateLoss()
            }
        }
        if (cancelable) {
            binding.imageHaby.visibility = View.VISIBLE
            // After a save, the dialog stays open with the button disabled until another goal is
            // tapped.
            observe(viewModel.saveResultLiveData) {
                binding.layoutDisableLayer.visibility = View.GONE
                binding.circularProgressIndicator.visibility = View.GONE
                binding.actionButton.setButtonEnabled(false)
            }
            binding.buttonBack.visibility = View.VISIBLE
            binding.layoutTextTitleContainer.visibility = View.VISIBLE
            binding.buttonBack.setOnClickListener {
                dismiss()
            }
        } else {
            binding.textSubtitle.visibility = View.VISIBLE
            // A save result disables the button and closes the dialog.
            observe(viewModel.saveResultLiveData) {
                binding.actionButton.setButtonEnabled(false)
                dismissAllowingStateLoss()
            }
        }
        // The selection is read from the adapter's items at tap time; if nothing is selected, the
        // tap does nothing.
        binding.actionButton.clickListener = {
            val intention = (binding.listView.adapter as IntentionsAdapter).items.firstOrNull { it.isSelected }
            if (intention != null) {
                // The overlay is shown after the save request is made, and the matching observer
                // hides it once the result arrives.
                viewModel.setUserGoals(intention.id)
                binding.layoutDisableLayer.visibility = View.VISIBLE
                binding.circularProgressIndicator.visibility = View.VISIBLE
                // The chosen goal's title is sent with the DAILY_GOAL_CHOOSE event.
                viewModel.postEvent(
                    EventTrackRequestBody(
                        eventName = EventName.DAILY_GOAL_CHOOSE.stringValue,
                        eventPayload = EventPayload(
                            dailyGoal = intention.title
                        )
                    ),
                    true
                )
            }
        }
        // Goals are requested last, after every observer is attached, so the first result reaches
        // the goals observer.
        viewModel.getUserGoals()
    }
}
