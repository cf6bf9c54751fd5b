/*
 * Carries a nullable offer id to the offer pager screen, stored in a Bundle under the key
 * "offerId" by both toBundle and fromBundle.
 */
package com.bravevan.myapplication.fragments.paywall

import android.os.Bundle
import androidx.navigation.NavArgs

data class OfferPagerFragmentArgs(
    val offerId: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("offerId", this.offerId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OfferPagerFragmentArgs {
            bundle.classLoader = OfferPagerFragmentArgs::class.java.classLoader
            val __offerId : String?
            if (bundle.containsKey("offerId")) {
                __offerId = bundle.getString("offerId")
            } else {
                // The key must be present, but its value may be null. A Bundle that maps offerId
                // to null passes this check, while a Bundle without the key throws.
                throw IllegalArgumentException("Required argument \"offerId\" is missing and does not have an android:defaultValue")
            }
            return OfferPagerFragmentArgs(__offerId)
        }
    }
}
