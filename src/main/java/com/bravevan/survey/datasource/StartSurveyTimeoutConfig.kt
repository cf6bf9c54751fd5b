/*
 * Sets a request's connect, request and socket timeouts from the data source's timeout; the class
 * is a function value taking ktor's timeout configuration.
 */
package com.bravevan.survey.datasource

import com.bravevan.networkcore.datasource.RemoteDataSource
import io.ktor.client.plugins.HttpTimeout

class StartSurveyTimeoutConfig(
    private val source: RemoteDataSource
) : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit{
    // source.timeout is in seconds; ktor expects milliseconds
    override fun invoke(config: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        // source.timeout is read each time invoke runs, not when the object is built, so each call
        // uses its value at that moment.
        config.connectTimeoutMillis = source.timeout * 1000
        config.requestTimeoutMillis = source.timeout * 1000
        config.socketTimeoutMillis = source.timeout * 1000
    }
}
