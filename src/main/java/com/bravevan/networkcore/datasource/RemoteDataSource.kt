/*
 * Subclasses wrap each request in safeCall, which runs the block as an extension on the shared
 * client. It returns Success with the block's value, or Error with the mapped exception.
 */
package com.bravevan.networkcore.datasource

import com.bravevan.domain.model.AdvanceError
import com.bravevan.domain.network.AdvanceResult
import com.bravevan.domain.network.mapper.ErrorMapper
import com.bravevan.domain.network.mapper.GeneralErrorMapper
import io.ktor.client.HttpClient
import kotlinx.coroutines.CancellationException

/**
 * Base of every data source: the app's one HttpClient, its timeout in seconds, and a failed
 * request turned into AdvanceResult.Error through the error mapper.
 */
abstract class RemoteDataSource(
    protected val client: HttpClient,
    private val errorMapper: ErrorMapper = GeneralErrorMapper(),
) {
    open val timeout: Long = DEFAULT_TIMEOUT

    protected suspend fun <T> safeCall(call: suspend HttpClient.() -> T): AdvanceResult<T> =
        try {
            AdvanceResult.Success(client.call())
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than mapped, so coroutine cancellation still
            // propagates. If the Exception branch caught it, a cancelled request would become an
            // Error result.
            throw e
        } catch (e: Exception) {
            AdvanceResult.Error(AdvanceError(exception = errorMapper.handle(e)))
        }

    companion object {
        const val DEFAULT_TIMEOUT: Long = 30
    }
}
