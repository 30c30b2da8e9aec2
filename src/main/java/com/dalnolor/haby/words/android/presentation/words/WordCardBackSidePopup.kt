/*
 * A full-screen dialog fragment shows the back side of a word card: a random day or night
 * illustration, the keyfact title, the article body as HTML, a bookmark toggle and a list of the
 * word's games. The caller must set word before the fragment is shown, because view setup reads it
 * directly. Tapping a single game row, or the action button for all of the word's questions, opens
 * a GamesPopup as a child fragment. When that popup closes, the game list is redrawn. Bookmark
 * taps go through SavedKeyfactsViewModel and also flip the local keyfact copy so the icon matches.
 */
package com.dalnolor.haby.words.android.presentation.words

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.LessonSchema
import com.dalnolor.haby.words.android.data.networking.model.QuestionSchema
import com.dalnolor.haby.words.android.presentation.custom.BaseDialogFragment
import com.dalnolor.haby.words.android.presentation.lesson.description.LessonDescriptionFragment
import com.dalnolor.haby.words.android.presentation.profile.keyfacts.SavedKeyfactsViewModel
import app.binding.RecyclerCardBinding
import kotlin.random.Random
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class WordCardBackSidePopup : BaseDialogFragment() {
    /**
     * Must be assigned before the view is created; onViewCreated reads its keyfacts, article and
     * questions without checks.
     */
    lateinit var word: LessonSchema
    lateinit var binding: RecyclerCardBinding
    /**
     * Runs after the fragment's own dismiss handling in onDismiss, whether the user pressed back
     * or the dialog was dismissed in code.
     */
    var onDismissCallback: (() -> Unit)? = null

    private val savedKeyfactsViewModel: SavedKeyfactsViewModel by viewModel()
    private val gamesViewModel: GamesViewModel by sharedViewModel()
    /**
     * Created lazily so the click lambda can capture this fragment and read word when a row is
     * tapped; each tap opens the games popup for only that question.
     */
    private val gamesAdapter: WordGamesAdapter by lazy {
        WordGamesAdapter(emptyList()) { item ->
            showGamesPopup(this, listOf(item), word)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, so that onCreateDialog
        // receives this theme.
        setStyle(STYLE_NO_FRAME, R.style.FullscreenCollection)
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            /**
             * This override dismisses on back even though the dialog is later made non-cancelable;
             * allowing state loss avoids an exception if state was already saved.
             */
            override fun onBackPressed() {
                dismissAllowingStateLoss()
            }
        }.apply {
            window?.attributes?.windowAnimations = R.style.DialogAnimation
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = RecyclerCardBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sizing the window here, once the content view is attached, stretches the transparent
        // dialog to fill the screen.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Taps outside and normal cancellation are turned off, so the back override and
        // programmatic dismissal are the only ways to close it.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        // Random illustration matching the current day/night theme
        when (requireContext().resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {
            Configuration.UI_MODE_NIGHT_YES -> {
                // The upper bound of nextInt is exclusive, so with 4 images the index is 0 to 3;
                // an empty array would throw.
                binding.avatarImage.setImageResource(
                    LessonDescriptionFragment.nightImageIds[Random.nextInt(0, LessonDescriptionFragment.nightImageIds.size)]
                )
            }
            else -> {
                binding.avatarImage.setImageResource(
                    LessonDescriptionFragment.dayImageIds[Random.nextInt(0, LessonDescriptionFragment.dayImageIds.size)]
                )
            }
        }
        binding.root.visibility = View.VISIBLE
        // The empty listener makes the content frame clickable, so taps on it are consumed there.
        binding.contentFrame.setOnClickListener {
        }
        // first() throws if the word has no keyfacts; only the first keyfact is shown and toggled.
        binding.subtitleText.text = word.keyfacts.first().title
        binding.subtitleText.requestLayout()
        binding.itemList.adapter = gamesAdapter

        // On API 24 and later the flag-based overload is used, and older versions fall back to the
        // deprecated one; a missing article renders as empty text.
        val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(
                word.articleObject?.articleBodyHtml?.toString() ?: "",
                Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(word.articleObject?.articleBodyHtml?.toString() ?: "")
        }
        binding.titleText.text = spanned
        binding.thumbnailImage.setImageResource(
            if (word.keyfacts.first().isSaved) R.drawable.ic_round_bookmark_added_24 else R.drawable.ic_outline_bookmark_24px
        )
        binding.thumbnailImage.setOnClickListener {
            savedKeyfactsViewModel.run {
                // The keyfact is captured before the change is sent so the flip below is based on the
                // state that was shown.
                val keyFact = word.keyfacts.first()
                // A saved keyfact sends the word in the removal list, while an unsaved one sends
                // it in the additions list.
                if (keyFact.isSaved) modifyKeyFacts(emptyList(), listOf(word)) else modifyKeyFacts(listOf(word), emptyList())
                word.keyfacts = listOf(keyFact.copy(isSaved = keyFact.isSaved.not()))
            }
            binding.thumbnailImage.setImageResource(
                if (word.keyfacts.first().isSaved) R.drawable.ic_round_bookmark_added_24 else R.drawable.ic_outline_bookmark_24px
            )
        }

        // A null questions list keeps the adapter's previous items, which start out empty.
        word.questions?.let { gamesAdapter.items = it }
        // A full refresh is needed because items was replaced directly, and the adapter does not
        // notify itself.
        gamesAdapter.notifyDataSetChanged()

        binding.actionButton.clickListener = {
            showGamesPopup(this, word.questions, word)
        }
    }

    /**
     * Overridden to commit allowing state loss, so showing the popup after the host saved its
     * state does not throw.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().apply {
            add(this@WordCardBackSidePopup, tag)
        }.commitAllowingStateLoss()
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Being inside the companion lets this function reach the private gamesAdapter of the
         * given fragment.
         */
        private fun showGamesPopup(
            gamesPopup: WordCardBackSidePopup,
            items: List<QuestionSchema>?,
            word: LessonSchema
        ) {
            val popup = GamesPopup()
            // Refresh the completion state of the games once the popup closes
            popup.onDismissCallback = {
                gamesPopup.gamesAdapter.run {
                    notifyDataSetChanged()
                }
            }
            // Using the child fragment manager ties the games popup to this dialog's lifecycle;
            // null questions become an empty list.
            popup.showGamesPopup(gamesPopup.childFragmentManager, items.orEmpty(), listOf(word), false)
        }
    }
}
