/*
 * Runs the whole app under Robolectric with native graphics, so the landing screen can be read as
 * a view tree and drawn to a PNG. Network loss and return are simulated by calling, directly, the
 * callbacks the app registered with the connectivity shadow.
 */
package com.dalnolor.haby.words.android.presentation

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import com.dalnolor.haby.words.android.presentation.custom.ConnectionStateToast
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalnolor.haby.words.android.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start as the host runs it: LearningApp from the manifest, then MainActivity. It also prints
 * the visible screen and writes it to target/start-screen.png (the README's start command). The
 * activity's connection toasts follow the network.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    // Each test starts the app anew, and with it Koin.
    @After
    fun stopApp() = stopKoin()

    /**
     * Walks the view tree depth first. It prints each shown view, indented by depth, with its id
     * name and text, and collects the non-empty texts. A hidden view ends its whole branch, so
     * none of its children are printed or collected.
     */
    private fun visibleTexts(view: View, depth: Int = 0, out: MutableList<String> = mutableListOf()): List<String> {
        if (!view.isShown) return out
        // Views with no id print an empty name, since getResourceEntryName needs a real resource
        // id.
        val id = if (view.id != View.NO_ID) view.resources.getResourceEntryName(view.id) else ""
        val text = if (view is TextView && view.text.isNotEmpty()) " \"${view.text}\"" else ""
        println("  ".repeat(depth) + view.javaClass.simpleName + " " + id + text)
        if (view is TextView && text.isNotEmpty()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) visibleTexts(view.getChildAt(i), depth + 1, out)
        return out
    }

    @Test
    fun theAppStartsOnTheLandingScreenWithItsButtons() {
        // The first visit plays the landing intro, which ends after about five seconds.
        val activity = AppDriver.launch()

        assertEquals(R.id.auth_destination, activity.getNavController()?.currentDestination?.id)
        val root = activity.window.decorView
        val texts = visibleTexts(root)
        for (label in listOf(R.string.landing_sign_up_email, R.string.landing_google, R.string.landing_facebook, R.string.landing_log_in)) {
            assertTrue(texts.contains(activity.getString(label)))
        }

        // The bitmap takes the decor view's laid-out size, so the PNG holds the whole window as
        // drawn.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun losingTheNetworkSaysSoAndItsReturnToo() {
        val activity = AppDriver.launch()
        val network = ShadowNetwork.newInstance(1)
        // Each registered callback gets the loss directly, as the system would report it. The
        // newest toast fragment's label is then polled until the message appears.
        val callbacks = shadowOf(activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).networkCallbacks
        val toast = { activity.supportFragmentManager.fragments.filterIsInstance<ConnectionStateToast>().lastOrNull()?.view?.findViewById<TextView>(R.id.label)?.text?.toString() }
        callbacks.forEach { it.onLost(network) }
        AppDriver.waitFor { toast() == "No internet connection" }
        assertEquals("No internet connection", toast())
        // The same network becoming available again should replace the message with the return
        // text. lastOrNull makes the check read the newest toast fragment.
        callbacks.forEach { it.onAvailable(network) }
        AppDriver.waitFor { toast() == "Back online" }
        assertEquals("Back online", toast())
    }
}
