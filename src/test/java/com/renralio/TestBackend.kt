package com.renralio

import backend.StubServer

/**
 * The stand-in backend of stubs/, started once for the whole test run on the port that the app's
 * settings (apiEndpoint, amplifyconfiguration.json) name. Its data lives as long as the run, so
 * each test uses accounts of its own.
 */
object TestBackend {
    val server: StubServer by lazy { StubServer().start(8089) }

    private var next = 0

    /** An e-mail address no other test has used. */
    fun newEmail(name: String) = "$name.${System.nanoTime()}.${next++}@example.test"
}
