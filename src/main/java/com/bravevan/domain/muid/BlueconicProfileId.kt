/*
 * Declares reading and writing a profile value by key, both of which need an Activity.
 */
package com.bravevan.domain.muid

import android.app.Activity

interface BlueconicProfileId {
    fun getBlueConicKey(key: BlueConicKey, activity: Activity): String?

    fun setBlueConicKey(value: String, key: BlueConicKey, activity: Activity)
}
