/*
 * Publishes local events to listeners through one shared flow, launching each emission on the IO
 * dispatcher so broadcast returns at once; events flagged for broadcasting are then followed by an
 * empty event.
 */
package com.bravevan.events

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class NotificationsBus : CoroutineScope {
    /**
     * With no replay or buffer, events emitted while nobody is collecting are lost.
     */
    private val sharedFlow = MutableSharedFlow<LocalEvent>()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + Job()

    fun broadcast(event: LocalEvent) {
        launch {
            sharedFlow.emit(event)

            if (event.isBroadcastEvents) {
                broadcastEmpty()
            }
        }
    }

    // Follows a broadcast event with an empty event after three seconds.
    private suspend fun broadcastEmpty() {
        delay(3000)
        sharedFlow.emit(LocalEvent.EmptyEvent)
    }

    suspend fun listen(listener: suspend (event: LocalEvent) -> Unit) {
        // Collecting a shared flow never completes, so this only returns when the calling
        // coroutine is cancelled.
        sharedFlow.collect { listener(it) }
    }
}
