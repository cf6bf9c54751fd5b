/*
 * Wraps an operation's outcome: a response, an error, or a loading signal that carries no data.
 */
package com.bravevan.domain.network

import com.bravevan.domain.model.AdvanceError

sealed class AdvanceResult<out T> {
    data class Success<out T>(val response: T) : AdvanceResult<T>()

    data class Error(val error: AdvanceError) : AdvanceResult<Nothing>()

    data class ShowLoading(val isLoading: Boolean) : AdvanceResult<Nothing>()
}
