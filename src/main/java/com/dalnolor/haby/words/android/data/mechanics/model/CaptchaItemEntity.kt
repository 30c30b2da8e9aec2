/*
 * A mutable captcha tile whose state type comes from the presentation-layer CaptchaViewModel.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

import com.dalnolor.haby.words.android.presentation.mechanics.captcha.CaptchaViewModel

data class CaptchaItemEntity (
    var answerId: Int,
    var state: CaptchaViewModel.CaptchaItemStates,
    var imageUrl: String? = null,
    var isCorrect: Boolean
)
