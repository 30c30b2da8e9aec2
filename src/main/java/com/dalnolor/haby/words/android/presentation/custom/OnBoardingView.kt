/*
 * Inflates its layout into a FrameLayout, confirms that eight child views exist, and stores them
 * all in a binding, throwing from the constructor if any is absent. Two collaborators are injected
 * through Koin delegates. activity, spotlight and remoteConfigEntity are fields for callers to
 * fill in. It also declares the OnBoardingViewType steps and a small OnBoardingPopupConfig holder
 * whose equality depends only on its container.
 */
package com.dalnolor.haby.words.android.presentation.custom

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.dalnolor.haby.words.android.databinding.OnBoardingViewShadowBinding
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.RemoteConfigEntity
import com.dalnolor.haby.words.android.data.repository.PreferencesStore
import com.dalnolor.haby.words.android.domain.RemoteConfigHolder
import com.takusemba.spotlight.Spotlight
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Implementing KoinComponent lets the by inject() delegates below resolve dependencies without
 * constructor parameters.
 */
class OnBoardingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), KoinComponent {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    /**
     * Koin's inject() is lazy, so each dependency is resolved on first access, not during
     * construction.
     */
    private val firebaseRemoteConfigManager: RemoteConfigHolder by inject()
    private val onBoardingRepository: PreferencesStore by inject()

    /**
     * lateinit: reading activity or spotlight before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: Activity
    val binding: OnBoardingViewShadowBinding
    lateinit var spotlight: Spotlight
    var remoteConfigEntity: RemoteConfigEntity? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.on_boarding_view_shadow, this, true)

        // Look up every required child view, remembering the ID of the first one that is missing
        var missingId = 2131362065
        // The nested checks visit eight views in a fixed order and stop at the first absent one,
        // whose ID missingId already holds. For example, if the top image exists but the action
        // button does not, missingId ends as the third ID.
        var result: OnBoardingViewShadowBinding? = null
        val shadowLayout = ViewBindings.findChildViewById<ShadowLayout>(this, 2131362065)
        if (shadowLayout != null) {
            missingId = 2131362072
            val topImage = ViewBindings.findChildViewById<ImageView>(this, 2131362072)
            if (topImage != null) {
                missingId = 2131362088
                val actionButton = ViewBindings.findChildViewById<CustomButton>(this, 2131362088)
                if (actionButton != null) {
                    missingId = 2131362456
                    val leftImage = ViewBindings.findChildViewById<ImageView>(this, 2131362456)
                    if (leftImage != null) {
                        missingId = 2131362467
                        val rightImage = ViewBindings.findChildViewById<ImageView>(this, 2131362467)
                        if (rightImage != null) {
                            missingId = 2131362513
                            val startImage = ViewBindings.findChildViewById<ImageView>(this, 2131362513)
                            if (startImage != null) {
                                missingId = 2131362514
                                val endImage = ViewBindings.findChildViewById<ImageView>(this, 2131362514)
                                if (endImage != null) {
                                    missingId = 2131363218
                                    val messageText = ViewBindings.findChildViewById<TextView>(this, 2131363218)
                                    if (messageText != null) {
                                        // Every view found above is passed in, so the binding
                                        // exposes each one by name.
                                        result = OnBoardingViewShadowBinding(
                                            this, shadowLayout, topImage, actionButton, leftImage,
                                            rightImage, startImage, endImage, messageText
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Because this throws in init, a layout lacking any of the eight views fails as soon as
        // this view is inflated.
        binding = result
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    private fun setOnBoardingCompleted(type: OnBoardingViewType) {
        when (type) {
            OnBoardingViewType.PROFILE -> onBoardingRepository.preferences.edit().putBoolean("38.the.app.onboarding.profile", true).commit()
            OnBoardingViewType.KEY_FACT -> onBoardingRepository.preferences.edit().putBoolean("38.the.app.onboarding.keyfact", true).commit()
            OnBoardingViewType.WORD_SEARCH_HINT -> onBoardingRepository.preferences.edit().putBoolean("38.the.app.onboarding.wordsearchhint", true).commit()
            OnBoardingViewType.RECENT -> onBoardingRepository.preferences.edit().putBoolean("38.the.app.onboarding.recent", true).commit()
            OnBoardingViewType.SPECIAL -> onBoardingRepository.preferences.edit().putBoolean("38.the.app.onboarding.special", true).commit()
            OnBoardingViewType.RANDOM_TOPIC -> onBoardingRepository.preferences.edit().putBoolean("38.the.app.onboarding.random", true).commit()
            OnBoardingViewType.COMPLETED -> onBoardingRepository.preferences.edit().putBoolean("38.the.app.onboarding.completed", true).commit()
        }
    }

    /**
     * Seven steps; COMPLETED is a value like the others, so any exhaustive when over this type
     * must also handle it.
     */
    enum class OnBoardingViewType {
        PROFILE,
        KEY_FACT,
        WORD_SEARCH_HINT,
        RECENT,
        SPECIAL,
        RANDOM_TOPIC,
        COMPLETED
    }

    /**
     * A mutable holder with one field that Java can access directly; a freshly created instance
     * has a null container.
     */
    class OnBoardingPopupConfig {
        @JvmField
        var container: ViewGroup? = null

        override fun toString(): String {
            return "OnBoardingPopupConfig(container=" + container + ", spotView=" + null + ", shape=" + null +
                ", onBoardingViewType=" + null + ", wordSearchShape=" + null +
                ", wordSearchTarget=" + null + ", anchor=" + null + ')'
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is OnBoardingPopupConfig) {
                return false
            }
            // Two configs are equal when their containers are equal, including when both are null;
            // no other state is compared.
            return container == other.container
        }

        override fun hashCode(): Int {
            throw NullPointerException()
        }
    }
}
