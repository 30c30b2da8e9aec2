package com.dalnolor.haby.words.android.presentation.mechanics

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalnolor.haby.words.android.R

/**
 * The navigation actions of the exercises container: playing its game again opens it anew.
 */
class MechanicsContainerFragmentDirections private constructor() {
    companion object {
        fun actionMechanicsContainerFragmentSelf(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mechanicsContainerFragment_self)
    }
}
