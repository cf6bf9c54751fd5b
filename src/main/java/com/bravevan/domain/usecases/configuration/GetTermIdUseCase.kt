/*
 * Passes the given term id to the configuration repository and returns the string it resolves,
 * suspending until it answers.
 */
package com.bravevan.domain.usecases.configuration

import com.bravevan.domain.repository.ConfigurationRepository

import javax.inject.Inject

class GetTermIdUseCase @Inject constructor(
    private val configurationRepository: ConfigurationRepository
) {
    suspend operator fun invoke(termId: String): String = configurationRepository.getTermId(termId)

}
