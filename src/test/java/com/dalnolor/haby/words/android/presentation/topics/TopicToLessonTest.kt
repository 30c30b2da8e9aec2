package com.dalnolor.haby.words.android.presentation.topics

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.presentation.AppDriver.launch
import com.dalnolor.haby.words.android.presentation.AppDriver.register
import com.dalnolor.haby.words.android.presentation.AppDriver.waitFor
import com.dalnolor.haby.words.android.presentation.BackendTest
import com.dalnolor.haby.words.android.presentation.custom.CustomButton
import com.dalnolor.haby.words.android.presentation.mechanics.common.BaseMechanicFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A signed-in learner picks a topic, sees its description, starts its lesson and its exercises. */
@RunWith(RobolectricTestRunner::class)
class TopicToLessonTest : BackendTest() {

    @Test
    fun aPickedTopicOpensItsDescriptionThenItsLessonAndExercises() {
        val token = register("Bo", "bo@example.com")
        val activity = launch()
        activity.getAuthViewModel().userRepository.token = token
        val nav = activity.getNavController()!!
        // The settings screen's topics item navigates with this action.
        nav.navigate(R.id.goToChangeTopicScreen)
        val list = { activity.findViewById<RecyclerView>(R.id.primary_list) }
        waitFor { (list()?.childCount ?: 0) > 0 }
        list()!!.getChildAt(0).findViewById<View>(R.id.cover)!!.performClick()
        waitFor { nav.currentDestination?.id == R.id.lesson_description_destination }
        assertEquals(R.id.lesson_description_destination, nav.currentDestination?.id)

        activity.findViewById<CustomButton>(R.id.action_button)!!.binding.button.performClick()
        waitFor { nav.currentDestination?.id == R.id.lesson_destination }
        assertEquals(R.id.lesson_destination, nav.currentDestination?.id)

        // After the theory, the play button brings up the lesson's first exercise.
        activity.findViewById<CustomButton>(R.id.button_play_ready)!!.binding.button.performClick()
        val lesson = { activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first() }
        val exercise = { lesson().childFragmentManager.findFragmentById(R.id.modal_container)!!.childFragmentManager.fragments.firstOrNull() }
        waitFor { exercise() is BaseMechanicFragment }
        assertTrue(exercise() is BaseMechanicFragment)
    }
}
