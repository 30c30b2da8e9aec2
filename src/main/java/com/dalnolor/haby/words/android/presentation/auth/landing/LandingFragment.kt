/*
 * Runs the landing screen of the sign-in flow: it hides the loading indicator, wires the buttons
 * to navigation and sign-in actions, and asks the auth view model to check for an active session.
 * The view model's loading stream decides the outcome. When it reports true and a token is stored,
 * the fragment navigates home; every other result goes to handleError. handleError either shows
 * the landing content at once or, on a first run recorded in shared preferences, plays a staged
 * intro animation before revealing it.
 */
package com.dalnolor.haby.words.android.presentation.auth.landing

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.databinding.FragmentLandingBinding
import com.dalnolor.haby.words.android.presentation.auth.auth.BaseAuthFragment
import com.dalnolor.haby.words.android.presentation.extension.runOnceOnLayout
import com.dalnolor.haby.words.android.presentation.extension.startTimer
import util.DimensionUtils
import com.dalnolor.haby.words.android.presentation.extension.bindError
import com.dalnolor.haby.words.android.presentation.extension.navigate
import com.dalnolor.haby.words.android.presentation.extension.observe
import com.dalnolor.haby.words.android.presentation.custom.viewBinding

class LandingFragment : BaseAuthFragment(R.layout.fragment_landing) {

    val binding: FragmentLandingBinding by viewBinding(FragmentLandingBinding::bind)

    override fun onResume() {
        super.onResume()
        // The default toolbar config is applied on every resume, so coming back to this screen
        // resets the toolbar again.
        repository.onToolbarChanged?.invoke(UiEvents.ToolbarConfig())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.runOnceOnLayout {
            repository.showLoading(false)

            // The callback is bound to viewLifecycleOwner, so it is removed along with the view;
            // while it is registered, back presses do nothing on this screen.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                // Swallow back presses on this screen
            }

            repository.onToolbarChanged?.invoke(UiEvents.ToolbarConfig())

            bindError(authViewModel) {
                handleError()
            }

            // The loading observer below clears this callback after it navigates successfully.
            authViewModel.loginCallback = { isSuccess ->
                if (isSuccess) {
                    navigate(LandingToHomeDirections(false, true))
                } else {
                    navigate(LandingToHomeDirections(false, true))
                }
            }

            // A true value only leads home when a non-empty token is stored; false, a missing
            // token or a failed navigation all fall back to handleError.
            observe(authViewModel.loading) {
                if (it) {
                    val token = authViewModel.userRepository.token
                    if (token.isNullOrEmpty()) {
                        handleError()
                    } else {
                        // postValue hands the null refresh signal to observers asynchronously,
                        // before this fragment leaves for home.
                        repository.refreshEvent.postValue(null)
                        // navigate reports whether navigation happened; on false the screen stays
                        // and shows its content instead.
                        val result = navigate(LandingToHomeDirections(false, true))
                        if (!result) {
                            handleError()
                        } else {
                            authViewModel.loginCallback = null
                        }
                    }
                } else {
                    handleError()
                }
            }

            // The session check starts only after the error binding, the login callback and the
            // loading observer are all in place.
            authViewModel.checkActiveSession(requireContext())

            binding.run {
                // The Google client is created before the Google button can call
                // startGoogleSignIn.
                initGoogleSignInClient()

                fourthButton.setOnClickListener(LandingNavigationClickListener(this@LandingFragment))
                firstButton.setOnClickListener(LandingSecondNavigationClickListener(this@LandingFragment))

                streakBinding.firstText.setOnClickListener(PrivacyPolicyClickListener(this@LandingFragment))

                streakBinding.secondText.setOnClickListener(TermsOfUseClickListener(this@LandingFragment))

                thirdButton.clickListener = {
                    startGoogleSignIn()
                }

                secondButton.clickListener = {
                    startFacebookSignIn()
                }
            }
        }
    }

    /**
     * Hides the loading indicator and then picks what to show. If the onboarding flag is already
     * set, the final views appear without animation; otherwise the flag is set and the intro
     * animation runs.
     */
    fun handleError() {
        repository.hideLoading()

        if (this@LandingFragment.settingsRepository.preferences.getBoolean(
                "38.the.app.onboarding.startup", false
            )
        ) {
            binding.run {
                thirdText.visibility = View.VISIBLE
                firstFrame.visibility = View.VISIBLE
                topLinearLayout.visibility = View.VISIBLE
            }
        } else {
            // commit writes the flag synchronously, so any later call takes the branch that skips
            // the animation.
            this@LandingFragment.settingsRepository.preferences.edit().putBoolean("38.the.app.onboarding.startup", true).commit()
            // Posting to secondFrame runs the animation later on the main thread, so the heights
            // it uses are read at that point.
            binding.secondFrame.post {
                startOnBoardingAnimation()
            }
        }
    }

    // Staggered intro animation shown the first time the landing screen appears
    private fun startOnBoardingAnimation() {
        binding.apply {
            firstText.visibility = View.VISIBLE
            // Slides firstText up from the bottom of secondFrame to its vertical centre; with a
            // frame height of 1000 and a text height of 100, y goes from 1000 to 450.
            ObjectAnimator.ofFloat(firstText, "y", secondFrame.height.toFloat(), secondFrame.height * 0.5f - firstText.height * 0.5f)
                .setDuration(500)
                .start()

            viewLifecycleOwner.lifecycleScope.startTimer(1000L) {
                secondText.visibility = View.VISIBLE
                // In the second stage, firstText moves up so its bottom edge sits 8 dp above the
                // frame's centre, and secondText rises to start 8 dp below it.
                ObjectAnimator.ofFloat(firstText, "y", firstText.y, secondFrame.height * 0.5f - firstText.height - DimensionUtils.dpToPx(8).toFloat())
                    .setDuration(500)
                    .start()

                ObjectAnimator.ofFloat(secondText, "y", secondFrame.height.toFloat(), secondFrame.height * 0.5f + DimensionUtils.dpToPx(8).toFloat())
                    .setDuration(500)
                    .start()

                viewLifecycleOwner.lifecycleScope.startTimer(1000L) {
                    thirdText.visibility = View.VISIBLE
                    // In the third stage, firstText and secondText move up to make room while
                    // thirdText rises from the bottom, offset by bottomLinearLayout's y.
                    ObjectAnimator.ofFloat(firstText, "y", firstText.y, secondFrame.height * 0.5f - secondText.height * 1.5f - 2 * DimensionUtils.dpToPx(8).toFloat())
                        .setDuration(500)
                        .start()

                    ObjectAnimator.ofFloat(secondText, "y", secondText.y, secondFrame.height * 0.5f - secondText.height * 0.5f)
                        .setDuration(500)
                        .start()

                    ObjectAnimator.ofFloat(
                        thirdText,
                        "y",
                        secondFrame.height.toFloat(),
                        secondFrame.height * 0.5f + thirdText.height * 0.5f + 2 * DimensionUtils.dpToPx(8).toFloat() - bottomLinearLayout.y
                    )
                        .setDuration(500)
                        .start()

                    viewLifecycleOwner.lifecycleScope.startTimer(1000L) {
                        // The first two texts leave through the top edge, at their own negative
                        // heights; secondText moves more slowly, with 750 against 500.
                        ObjectAnimator.ofFloat(firstText, "y", firstText.y, -firstText.height.toFloat())
                            .setDuration(500)
                            .start()

                        ObjectAnimator.ofFloat(secondText, "y", secondText.y, -secondText.height.toFloat())
                            .setDuration(750)
                            .start()

                        // thirdText settles 16 dp from the top.
                        ObjectAnimator.ofFloat(thirdText, "y", thirdText.y, DimensionUtils.dpToPx(16).toFloat())
                            .setDuration(500)
                            .start()

                        viewLifecycleOwner.lifecycleScope.startTimer(240L) {
                            firstFrame.visibility = View.VISIBLE
                            // firstFrame slides up from the frame's bottom to the y it already has
                            // in the layout.
                            ObjectAnimator.ofFloat(firstFrame, "y", secondFrame.height.toFloat(), firstFrame.y)
                                .setDuration(500)
                                .start()

                            viewLifecycleOwner.lifecycleScope.startTimer(750L) {
                                topLinearLayout.visibility = View.VISIBLE
                                // The last step reveals topLinearLayout the same way, which ends
                                // the sequence.
                                ObjectAnimator.ofFloat(topLinearLayout, "y", secondFrame.height.toFloat(), topLinearLayout.y)
                                    .setDuration(500)
                                    .start()
                            }
                        }
                    }
                }
            }
        }
    }
}
