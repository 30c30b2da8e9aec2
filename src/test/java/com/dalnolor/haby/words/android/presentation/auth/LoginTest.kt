package com.dalnolor.haby.words.android.presentation.auth

import androidx.navigation.fragment.NavHostFragment
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.presentation.MainActivity
import com.dalnolor.haby.words.android.presentation.auth.auth.LoginFragment
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import server.BackendServer

/** Logging in with email from the landing screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = BackendServer.start(BackendServer.PORT)
            val call = URL("http://127.0.0.1:${BackendServer.PORT}/auth/register").openConnection() as HttpURLConnection
            call.requestMethod = "POST"
            call.doOutput = true
            call.setRequestProperty("Content-Type", "application/json")
            call.outputStream.use { it.write("""{"name":"Ann","email":"ann@example.com","password":"secret1"}""".toByteArray()) }
            call.inputStream.close()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    // Each test starts the app anew, and with it Koin.
    @After
    fun stopApp() = stopKoin()

    private fun openLogin(): Pair<MainActivity, LoginFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        activity.findViewById<android.view.View>(R.id.fourth_button)!!.performClick()
        ShadowLooper.idleMainLooper()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return activity to host.childFragmentManager.primaryNavigationFragment as LoginFragment
    }

    private fun logIn(login: LoginFragment, password: String, done: () -> Boolean) {
        login.binding.inputEmailAddress.binding.editText.setText("ann@example.com")
        login.binding.inputPassword.binding.editText.setText(password)
        login.binding.buttonOne.binding.button.performClick()
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun theRightPasswordLogsInAndGoesOnToTheNewWords() {
        val (activity, login) = openLogin()
        // Login goes home as onboarding, and home goes on to the new words.
        logIn(login, "secret1") { activity.getNavController()?.currentDestination?.id == R.id.new_words_destination }
        assertEquals(R.id.new_words_destination, activity.getNavController()?.currentDestination?.id)
        assertEquals("ann@example.com", activity.getAuthViewModel().userRepository.preferences.getString("38.the.app.email", null))
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        val (activity, login) = openLogin()
        logIn(login, "wrong-pass") { activity.getAuthViewModel().isLoginError }
        assertEquals(R.id.login_destination, activity.getNavController()?.currentDestination?.id)
        assertEquals("Wrong email or password", login.binding.inputEmailAddress.binding.textError.text.toString())
    }
}
