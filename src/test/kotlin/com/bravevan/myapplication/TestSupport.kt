/*
 * Shared helpers for Robolectric tests: the application, a graph wired to a mock engine, a JSON
 * response builder, and a loop that waits for asynchronous work.
 */
package com.bravevan.myapplication

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.bravevan.myapplication.di.AppGraph
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.MockRequestHandleScope
import io.ktor.client.engine.mock.respond
import io.ktor.client.request.HttpRequestData
import io.ktor.client.request.HttpResponseData
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import org.robolectric.Shadows.shadowOf

/** The application Robolectric created from the manifest. */
fun app(): AdvanceNewsApplication = ApplicationProvider.getApplicationContext()

/** A graph whose servers are [server]; it becomes the application's graph. */
fun graphWith(server: MockRequestHandleScope.(HttpRequestData) -> HttpResponseData): AppGraph =
    AppGraph(app(), MockEngine { server(it) }).also { app().graph = it }

/**
 * Answers with the given body and status, marked with a JSON content type.
 */
fun MockRequestHandleScope.json(body: String, status: HttpStatusCode = HttpStatusCode.OK): HttpResponseData =
    respond(body, status, headersOf(HttpHeaders.ContentType, "application/json"))

/** Runs the main looper until [done] holds; work on other threads gets time between rounds. */
fun waitUntil(timeoutMs: Long = 5000, done: () -> Boolean) {
    // The deadline comes from the wall clock, so a timeout of zero or less never checks the
    // condition and fails at once.
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        // Runs everything queued on the paused main looper, so posted work and main-dispatcher
        // coroutines make progress.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        // A short sleep gives threads other than the test thread time to deliver their results.
        Thread.sleep(10)
    }
    // Throws AssertionError so that a timeout fails the test like any failed assert.
    throw AssertionError("condition not met in $timeoutMs ms")
}
