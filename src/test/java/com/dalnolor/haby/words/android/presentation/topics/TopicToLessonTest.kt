package com.dalnolor.haby.words.android.presentation.topics

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.presentation.MainActivity
import com.dalnolor.haby.words.android.presentation.custom.CustomButton
import com.dalnolor.haby.words.android.presentation.mechanics.common.BaseMechanicFragment
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import server.BackendServer

/** A signed-in learner picks a topic, sees its description, starts its lesson and its exercises. */
@RunWith(RobolectricTestRunner::class)
class TopicToLessonTest {

    @After
    fun stopApp() = stopKoin()

    private fun idle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            // Advancing the clock also lets frames lay the views out.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }
    }

    @Test
    fun aPickedTopicOpensItsDescriptionThenItsLessonAndExercises() {
        val server = BackendServer.start(BackendServer.PORT)
        try {
            val call = URL("http://127.0.0.1:${BackendServer.PORT}/auth/register").openConnection() as HttpURLConnection
            call.requestMethod = "POST"
            call.doOutput = true
            call.setRequestProperty("Content-Type", "application/json")
            call.outputStream.use { it.write("""{"name":"Bo","email":"bo@example.com","password":"secret1"}""".toByteArray()) }
            val token = Regex("\"accessToken\":\"([^\"]+)\"").find(call.inputStream.reader().readText())!!.groupValues[1]

            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            activity.getAuthViewModel().userRepository.token = token
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
            val nav = activity.getNavController()!!
            // The settings screen's topics item navigates with this action.
            nav.navigate(R.id.goToChangeTopicScreen)
            val list = { activity.findViewById<RecyclerView>(R.id.primary_list) }
            idle { (list()?.childCount ?: 0) > 0 }
            list()!!.getChildAt(0).findViewById<View>(R.id.cover)!!.performClick()
            idle { nav.currentDestination?.id == R.id.lesson_description_destination }
            assertEquals(R.id.lesson_description_destination, nav.currentDestination?.id)

            activity.findViewById<CustomButton>(R.id.action_button)!!.binding.button.performClick()
            idle { nav.currentDestination?.id == R.id.lesson_destination }
            assertEquals(R.id.lesson_destination, nav.currentDestination?.id)

            // After the theory, the play button brings up the lesson's first exercise.
            activity.findViewById<CustomButton>(R.id.button_play_ready)!!.binding.button.performClick()
            val lesson = { activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first() }
            val exercise = { lesson().childFragmentManager.findFragmentById(R.id.modal_container)!!.childFragmentManager.fragments.firstOrNull() }
            idle { exercise() is BaseMechanicFragment }
            assertTrue(exercise() is BaseMechanicFragment)
        } finally {
            server.stop()
        }
    }
}
