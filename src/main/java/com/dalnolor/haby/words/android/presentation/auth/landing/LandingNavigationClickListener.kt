/*
 * Click listener that, on any tap, asks the landing fragment to navigate using a fixed action id
 * with no arguments.
 */
package com.dalnolor.haby.words.android.presentation.auth.landing

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import com.dalnolor.haby.words.android.presentation.extension.navigate

class LandingNavigationClickListener(
    val fragment: LandingFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.navigate(ActionOnlyNavDirections(2131361880))
    }
}
