package com.dalnolor.haby.words.android.presentation

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.presentation.custom.CustomButton
import com.dalnolor.haby.words.android.presentation.custom.ExpandableView
import com.dalnolor.haby.words.android.presentation.mechanics.MechanicsHostFragment
import com.dalnolor.haby.words.android.presentation.topics.TopicViewHolder
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.words.android.presentation.mechanics.trivia.TriviaFragment
import com.dalnolor.haby.words.android.presentation.mechanics.trivia.TriviaItemViewHolder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.URL
import java.util.concurrent.TimeUnit
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import com.facebook.FacebookSdk
import com.facebook.internal.FacebookInitProvider
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.junit.Assert.assertEquals
import androidx.viewpager.widget.ViewPager
import com.dalnolor.haby.words.android.presentation.main.HomeFragment
import server.BackendServer

/** Test helpers: accounts on the backend stand-in, and the app started as its host starts it. */
object AppDriver {

    /**
     * Mixpanel hands a background thread's uncaught exception to the handler that was set before
     * it, and with none (a plain JVM, unlike a device) exits the JVM with code 10: the analytics
     * SDKs' own threads fail under Robolectric, so the JVM's usual report stands here as that handler.
     */
    fun reportUncaughtExceptions() = Thread.setDefaultUncaughtExceptionHandler { thread, error ->
        System.err.print("Exception in thread \"${thread.name}\" ")
        error.printStackTrace()
    }

    /** Registers an account on the backend stand-in and gives its access token. */
    fun register(name: String, email: String, password: String = "secret1"): String =
        post("auth/register", """{"name":"$name","email":"$email","password":"$password"}""")!!.get("accessToken").asString

    /** A POST to the backend stand-in; null when it refuses. */
    fun post(path: String, json: String): JsonObject? {
        val call = URL("http://127.0.0.1:${BackendServer.PORT}/$path").openConnection() as HttpURLConnection
        call.requestMethod = "POST"
        call.doOutput = true
        call.setRequestProperty("Content-Type", "application/json")
        call.outputStream.use { it.write(json.toByteArray()) }
        if (call.responseCode != 200) return null
        return JsonParser.parseString(call.inputStream.reader().readText()).asJsonObject
    }

    /** A signed-in request with a JSON body, PATCH included (HttpURLConnection has no PATCH). */
    fun send(token: String, method: String, path: String, json: String): JsonElement =
        OkHttpClient().newCall(
            Request.Builder().url("http://127.0.0.1:${BackendServer.PORT}/$path").header("Authorization", "Bearer $token")
                .method(method, json.toRequestBody("application/json".toMediaType())).build()
        ).execute().use { JsonParser.parseString(it.body!!.string()) }

    /** A signed-in GET on the backend stand-in, as the app's clients send it. */
    fun get(token: String, pathAndQuery: String): JsonObject = getJson(token, pathAndQuery).asJsonObject

    fun getJson(token: String, pathAndQuery: String): JsonElement {
        val call = URL("http://127.0.0.1:${BackendServer.PORT}/$pathAndQuery").openConnection() as HttpURLConnection
        call.setRequestProperty("Authorization", "Bearer $token")
        return JsonParser.parseString(call.inputStream.reader().readText())
    }

    /**
     * Starts MainActivity, optionally with an intent, and lets the landing screen's intro play.
     * Android starts the manifest's providers with the process, Robolectric leaves them: the
     * Facebook SDK's is started here.
     */
    fun launch(intent: Intent? = null): MainActivity {
        reportUncaughtExceptions()
        if (!FacebookSdk.isInitialized()) Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)
        val activity = controller.setup().get()
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        return activity
    }

    /** Starts the app with the account's token stored, as after a sign-in; it opens on the new words. */
    fun launchSignedIn(token: String): MainActivity {
        GlobalContext.get().get<UserRepository>().token = token
        val activity = launch()
        waitFor { activity.destination() == R.id.new_words_destination }
        return activity
    }

    /** Signed in, from the new words back home. */
    fun openHome(token: String): MainActivity {
        val activity = launchSignedIn(token)
        activity.onBackPressedDispatcher.onBackPressed()
        return activity
    }

    /** Signed in, home, and on to the profile page by a touch on its tab's label. */
    fun openProfile(token: String): MainActivity {
        val activity = openHome(token)
        activity.touch(activity.onScreen(R.id.home_destination, R.id.textTwo))
        val pager = activity.onScreen<ViewPager>(R.id.home_destination, R.id.pager)
        waitFor { pager.currentItem == HomeFragment.ScreenTypes.PROFILE.ordinal }
        assertEquals(HomeFragment.ScreenTypes.PROFILE.ordinal, pager.currentItem)
        return activity
    }

    /** Starts the app signed in on the topics screen, as the settings screen's topics item opens it. */
    fun openTopics(token: String): MainActivity {
        val activity = launchSignedIn(token)
        activity.getNavController()!!.navigate(R.id.goToChangeTopicScreen)
        return activity
    }

    /** Opens the recent topics section from its header and picks the topic on its left card. */
    fun pickRecentTopic(activity: MainActivity) {
        val recent = activity.onScreen<ExpandableView>(R.id.topics_destination, R.id.expandable_recent)
        waitFor { recent.isShown }
        recent.findViewById<View>(R.id.expand_button)!!.performClick()
        val card = activity.onScreen<View>(R.id.topics_destination, R.id.topic_card_left)
        waitFor { card.isShown }
        card.performClick()
    }

    /** Picks the first topic of the special section, opening it when it is folded. */
    fun pickSpecialTopic(activity: MainActivity) {
        val special = activity.onScreen<RecyclerView>(R.id.topics_destination, R.id.secondary_list)
        val section = activity.onScreen<ExpandableView>(R.id.topics_destination, R.id.expandable_special)
        waitFor { section.isShown }
        if (!special.isShown) section.findViewById<View>(R.id.expand_button)!!.performClick()
        waitFor { special.findViewHolderForAdapterPosition(0) != null }
        (special.findViewHolderForAdapterPosition(0) as TopicViewHolder).binding.cover.performClick()
    }

    /** Picks the topic of the given title from the other topics' list. */
    fun pickOtherTopic(activity: MainActivity, title: String) {
        val other = activity.onScreen<RecyclerView>(R.id.topics_destination, R.id.primary_list)
        val topic = {
            (0 until other.childCount).map { other.getChildViewHolder(other.getChildAt(it)) as TopicViewHolder }
                .firstOrNull { it.binding.title.text.toString() == title }
        }
        waitFor { topic() != null }
        topic()!!.binding.cover.performClick()
    }

    /** From a topic's description into its lesson, which opens on its theory. */
    fun openLesson(activity: MainActivity) =
        activity.onScreen<CustomButton>(R.id.lesson_description_destination, R.id.action_button).binding.button.performClick()

    /** From a topic's description into its lesson and, after the theory, its exercises; gives their host. */
    fun startLesson(activity: MainActivity): () -> MechanicsHostFragment? {
        openLesson(activity)
        activity.onScreen<CustomButton>(R.id.lesson_destination, R.id.button_play_ready).binding.button.performClick()
        return { activity.screen()!!.childFragmentManager.findFragmentById(R.id.modal_container) as MechanicsHostFragment? }
    }

    /** Every fragment under the manager, nested ones included. */
    fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** The store stand-in never completes a purchase; the app says so in its message sheet. */
    fun assertPurchaseFailedShown(activity: MainActivity) {
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.included_title) != null }
        assertEquals(
            activity.getString(R.string.purchase_failed),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.included_title)!!.text.toString()
        )
    }

    /** Runs the main looper until done() holds or ten seconds pass. */
    fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }
        return done()
    }

    /** A press and release on the view at (x, y), for the views that read touches rather than clicks. */
    fun View.tap(x: Float = 1f, y: Float = 1f) {
        val time = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** A touch where the view shows, given to the window as a finger gives it. */
    fun MainActivity.touch(view: View) {
        waitFor { view.isShown && view.width > 0 }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        window.decorView.tap(at[0] + view.width / 2f, at[1] + view.height / 2f)
        // The click runs from the looper, after the release.
        ShadowLooper.idleMainLooper()
    }

    /** Taps the trivia option that is right, or one that is wrong. */
    fun TriviaFragment.pickOption(right: Boolean) {
        val options = binding.list
        (0 until options.childCount).map { options.getChildViewHolder(options.getChildAt(it)) as TriviaItemViewHolder }
            .first { it.triviaItemEntity.isCorrect == right }.binding.textReady.performClick()
    }

    fun MainActivity.destination() = getNavController()?.currentDestination?.id

    /** The fragment that the navigation host shows now. */
    fun MainActivity.screen(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    /** Waits until the screen of the given destination has its view, and looks a view up in it. */
    fun <V : View> MainActivity.onScreen(destination: Int, id: Int): V {
        waitFor {
            val shown = getNavController()?.currentDestination
            shown?.id == destination && screen()?.javaClass?.name == (shown as FragmentNavigator.Destination).className &&
                screen()?.view?.findViewById<V>(id) != null
        }
        return screen()!!.requireView().findViewById<V>(id)!!
    }
}
