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
            AppDriver.reportUncaughtExceptions()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    // Each test starts the app anew, and with it Koin.
    @After
    fun stopApp() = stopKoin()
}
