/*
 * Carries the required, non-null paywall view id to the promo screen, stored in a Bundle under
 * "paywall_view_id". That key differs from the property name, so it must match wherever the Bundle
 * is built.
 */
package com.bravevan.myapplication.fragments.paywall

import android.os.Bundle
import androidx.navigation.NavArgs

data class PromoFragmentArgs(
    val paywallViewId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("paywall_view_id", this.paywallViewId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PromoFragmentArgs {
            bundle.classLoader = PromoFragmentArgs::class.java.classLoader
            // Declared nullable because getString can return null. The check below narrows it
            // before construction.
            val __paywallViewId : String?
            if (bundle.containsKey("paywall_view_id")) {
                __paywallViewId = bundle.getString("paywall_view_id")
            } else {
                throw IllegalArgumentException("Required argument \"paywall_view_id\" is missing and does not have an android:defaultValue")
            }
            // Unlike offerId in OfferPagerFragmentArgs, a present key mapped to null is rejected
            // here. So fromBundle fails in two distinct ways: a missing key or a null value.
            if (__paywallViewId == null) {
                throw IllegalArgumentException("Argument \"paywall_view_id\" is marked as non-null but was passed a null value.")
            }
            return PromoFragmentArgs(__paywallViewId)
        }
    }
}
