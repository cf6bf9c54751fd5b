/*
 * Declares the remote setting for the minimum interest score.
 */
package com.bravevan.domain.firebase

interface RemoteConfigService {
    fun minimumInterestScore(): Double
}
