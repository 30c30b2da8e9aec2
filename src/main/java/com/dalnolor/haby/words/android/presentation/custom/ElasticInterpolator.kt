/*
 * Decaying sine ease that settles at 1. At input 0 the sine term is sin(-π/2) = -1, so the output
 * is 0.
 */
package com.dalnolor.haby.words.android.presentation.custom

import android.view.animation.Interpolator
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sin

class ElasticInterpolator(var period : Float) : Interpolator {
    override fun getInterpolation(input : Float) =
        (2.0.pow((-10 * input).toDouble()) * sin((input - period / 4) * (2 * PI) / period) + 1).toFloat()
}
