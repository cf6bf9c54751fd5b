/*
 * Reads and writes BlueConic profile values under a key's value, using the client obtained for the
 * given activity; the getter reports both missing and empty values as null.
 */
package com.bravevan.data.restructure.muid

import android.app.Activity

import com.bravevan.domain.muid.BlueConicKey
import com.bravevan.domain.muid.BlueconicProfileId
import com.blueconic.BlueConicClientFactory

import javax.inject.Inject

class BlueconicProfileIdImp
@Inject
constructor() : BlueconicProfileId {
    override fun getBlueConicKey(key: BlueConicKey, activity: Activity): String? {
        val blueConicClient =
            BlueConicClientFactory.getInstance(activity)
        // A null value skips the let, and an empty one is mapped to null, so callers see either
        // null or a non-empty string.
        return blueConicClient.getProfileValue(key.value)?.let {
            if (it.isNullOrEmpty()) null else
            it
        }
    }

    override fun setBlueConicKey(value: String, key: BlueConicKey, activity: Activity) {
        BlueConicClientFactory.getInstance(activity).addProfileValue(key.value, value)
    }
}
