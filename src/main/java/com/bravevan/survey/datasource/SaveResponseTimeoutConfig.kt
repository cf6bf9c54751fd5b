/*
 * Sets a request's connect, request and socket timeouts from the data source's timeout; the class
 * is a function value taking ktor's timeout configuration.
 */
package com.bravevan.survey.datasource

import com.bravevan.networkcore.datasource.RemoteDataSource
import io.ktor.client.plugins.HttpTimeout

class SaveResponseTimeoutConfig(
    private val source: RemoteDataSource
) : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit{
    // source.timeout is in seconds; ktor expects milliseconds
    override fun invoke(config: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        // All three limits get the same value; for example, a timeout of 30 becomes 30000 ms each.
        config.connectTimeoutMillis = source.timeout * 1000
        config.requestTimeoutMillis = source.timeout * 1000
        config.socketTimeoutMillis = source.timeout * 1000
    }
}
