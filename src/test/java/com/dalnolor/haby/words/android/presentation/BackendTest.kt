package com.dalnolor.haby.words.android.presentation

import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.koin.core.context.stopKoin
import server.BackendServer

/** Base of the tests that run the app against the backend stand-in: one server for the class. */
abstract class BackendTest {

    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = BackendServer.start(BackendServer.PORT)
            // Mixpanel hands a background thread's uncaught exception to the handler that was set
            // before it, and with none (a plain JVM, unlike a device) exits the JVM with code 10:
            // the analytics SDKs' own threads fail under Robolectric, so the JVM's usual report
            // stands here as that handler.
            Thread.setDefaultUncaughtExceptionHandler { thread, error ->
                System.err.print("Exception in thread \"${thread.name}\" ")
                error.printStackTrace()
            }
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    // Each test starts the app anew, and with it Koin.
    @After
    fun stopApp() = stopKoin()
}
