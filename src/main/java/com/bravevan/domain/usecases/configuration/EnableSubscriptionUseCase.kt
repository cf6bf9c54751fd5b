/*
 * Exposes the repository's subscription-enabled flag as an injectable, callable use case that
 * reads it synchronously.
 */
package com.bravevan.domain.usecases.configuration

import com.bravevan.domain.repository.ConfigurationRepository

import javax.inject.Inject

class EnableSubscriptionUseCase @Inject constructor(
    private val configurationRepository: ConfigurationRepository
) {
    operator fun invoke(): Boolean = configurationRepository.enableSubscription()
}
