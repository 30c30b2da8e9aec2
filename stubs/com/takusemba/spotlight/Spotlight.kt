// Stand-in for the spotlight overlay library (not served by any registry): the two types the app
// names. OnBoardingView keeps a Spotlight and AnimationUpdateListener redraws a SpotlightView.
package com.takusemba.spotlight

import android.content.Context
import android.widget.FrameLayout

class Spotlight

class SpotlightView(context: Context) : FrameLayout(context)
