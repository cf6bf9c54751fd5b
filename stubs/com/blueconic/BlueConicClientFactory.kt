// Stand-in for BlueConic's client SDK (not served here): one client per app that keeps the
// profile's values in memory. Nothing is sent anywhere.
package com.blueconic

import android.content.Context

object BlueConicClientFactory {
    private var client: BlueConicClient? = null

    @JvmStatic
    fun getInstance(context: Context): BlueConicClient = client ?: BlueConicClient().also { client = it }
}

class BlueConicClient {
    private val profile = HashMap<String, String>()

    fun getProfileValue(key: String): String? = profile[key]

    fun addProfileValue(key: String, value: String) {
        // Overwrites the key, whereas BlueConic's addProfileValue appends to the property's
        // existing values.
        profile[key] = value
    }
}
