// Stand-in for androidx.hilt.work's HiltWorkerFactory (androidx.work and hilt-work are not served
// here): the application only holds it; no worker is built.
package androidx.hilt.work

/**
 * Unlike the library's class, it has no WorkerFactory superclass.
 */
class HiltWorkerFactory
