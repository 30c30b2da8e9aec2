/*
 * Handles a chosen captcha question. It loads the cached CaptchaMechanicEntity, keeps it in entity
 * and sets totalCount to the number of correct items. It then completes the question, and posts
 * null on errorEvent when nothing is cached.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.captcha

import com.dalnolor.haby.words.android.data.mechanics.model.CaptchaItemEntity
import com.dalnolor.haby.words.android.data.mechanics.model.CaptchaMechanicEntity
import com.dalnolor.haby.words.android.presentation.mechanics.BaseMechanicsViewModel
import com.dalnolor.haby.words.android.presentation.words.GamesViewModel.QuestionEntity

class CaptchaViewModel : BaseMechanicsViewModel() {

    override fun onOptionSelected(questionEntity: QuestionEntity) {
        (loadCachedResult(questionEntity) as CaptchaMechanicEntity?)?.let {
            entity = it

            val correctItems = ArrayList<CaptchaItemEntity>()
            entity.let {
                for (item in it.items) {
                    if (item.isCorrect)
                        correctItems.add(item)
                }
            }

            // Example: 9 items of which 3 are correct gives totalCount 3.
            this.totalCount = correctItems.size

            completeQuestion()

        } ?: errorEvent.postValue(null)
    }

    /**
     * Set only by a successful onOptionSelected; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var entity: CaptchaMechanicEntity

    /**
     * These are the states that CaptchaItem.updateUI and animateZoom switch on.
     */
    enum class CaptchaItemStates {
        SELECTED,
        UNSELECTED,
        ANSWER_RIGHT,
        ANSWER_RIGHT_UNSELECTED,
        ANSWER_WRONG,
        ZOOMED,
        DISABLED
    }
}
