/*
 * App-wide flags derived from the build type through BuildConfig.
 */
package com.bravevan.myapplication.utils

import com.bravevan.myapplication.BuildConfig

object Constant {
    /**
     * The debug share screen is offered in debug builds only.
     */
    fun isDebugShare(): Boolean = BuildConfig.DEBUG
}
