/*
 * A sealed exception family for failed requests, so callers can match every subtype exhaustively.
 */
package com.bravevan.domain.network.exceptions

sealed class NetworkException(message: String, cause: Throwable?) : Exception(message, cause) {
    class UnexpectedException(message: String, cause: Throwable?) : NetworkException(message, cause)
}
