/*
 * A base class for turning any thrown error into a NetworkException.
 */
package com.bravevan.domain.network.mapper

import com.bravevan.domain.network.exceptions.NetworkException

abstract class ErrorMapper {
    abstract fun handle(throwable: Throwable): NetworkException
}
