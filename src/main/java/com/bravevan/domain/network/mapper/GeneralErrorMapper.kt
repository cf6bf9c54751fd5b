/*
 * Wraps any throwable as an unexpected network exception with an empty message, keeping the
 * original as cause.
 */
package com.bravevan.domain.network.mapper

import com.bravevan.domain.network.exceptions.NetworkException

class GeneralErrorMapper : ErrorMapper() {

    override fun handle(throwable: Throwable): NetworkException =
        NetworkException.UnexpectedException("", throwable)
}
