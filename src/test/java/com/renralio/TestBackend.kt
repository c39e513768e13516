package com.renralio

import backend.StubServer

/**
 * The stand-in backend of stubs/, started once for the whole test run on the port that the app's
 * settings (apiEndpoint, amplifyconfiguration.json) name. Its data lives as long as the run, so
 * each test uses accounts of its own.
 */
object TestBackend {
    // Test runs of other work trees on this machine may hold the ports for a while: wait for them.
    val server: StubServer by lazy {
        val end = System.currentTimeMillis() + 600_000
        var started: StubServer? = null
        while (started == null) {
            started = runCatching { StubServer().start(8089) }.onFailure {
                if (it !is java.net.BindException || System.currentTimeMillis() > end) throw it
                Thread.sleep(2000)
            }.getOrNull()
        }
        started
    }

    private var next = 0

    /** An e-mail address no other test has used. */
    fun newEmail(name: String) = "$name.${System.nanoTime()}.${next++}@example.test"
}
