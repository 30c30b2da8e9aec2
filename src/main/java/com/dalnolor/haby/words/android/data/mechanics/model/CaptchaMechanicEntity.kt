/*
 * Wraps the mutable list of captcha tiles for one captcha mechanic.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

data class CaptchaMechanicEntity (
    var items: List<CaptchaItemEntity>
)
