/*
 * Returns the affiliate URL string from the configuration repository through a synchronous,
 * injectable, callable use case.
 */
package com.bravevan.domain.usecases.configuration

import com.bravevan.domain.repository.ConfigurationRepository

import javax.inject.Inject

class GetAffiliateUrlUseCase @Inject constructor(
    private val configurationRepository: ConfigurationRepository
) {
    operator fun invoke(): String = configurationRepository.getAffiliateUrl()
}
