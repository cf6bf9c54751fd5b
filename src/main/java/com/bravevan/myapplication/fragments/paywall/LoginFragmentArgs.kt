/*
 * Carries one boolean flag to the login screen. It is written to and read back from a Bundle under
 * the key "insideSubscription", so toBundle and fromBundle must keep that key in step.
 */
package com.bravevan.myapplication.fragments.paywall

import android.os.Bundle
import androidx.navigation.NavArgs

data class LoginFragmentArgs(
    val insideSubscription: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("insideSubscription", this.insideSubscription)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            bundle.classLoader = LoginFragmentArgs::class.java.classLoader
            val __insideSubscription : Boolean
            if (bundle.containsKey("insideSubscription")) {
                __insideSubscription = bundle.getBoolean("insideSubscription")
            } else {
                // An absent key yields false, the same as the constructor default, so an empty
                // Bundle still gives a valid instance.
                __insideSubscription = false
            }
            return LoginFragmentArgs(__insideSubscription)
        }
    }
}
