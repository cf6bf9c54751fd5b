/*
 * Builds the two navigation requests that leave the promo screen: one to login with an
 * insideSubscription flag, and one to the offer pager with a nullable offerId. Each private data
 * class pairs an action resource id with a new argument Bundle. Its key matches what the
 * destination's Args class reads back.
 */
package com.bravevan.myapplication.fragments.paywall

import android.os.Bundle
import androidx.navigation.NavDirections
import com.bravevan.myapplication.R

class PromoFragmentDirections private constructor() {
    private data class ActionPromoFragmentToLoginFragment(
        val insideSubscription: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_promoFragment_to_loginFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("insideSubscription", this.insideSubscription)
            return result
        }
    }

    private data class ActionPromoFragmentToOfferPagerFragment(
        val offerId: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_promoFragment_to_offerPagerFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // putString stores a null value too, so the key is always written. As a result,
            // OfferPagerFragmentArgs.fromBundle does not throw for a missing key even when offerId
            // is null.
            result.putString("offerId", this.offerId)
            return result
        }
    }

    companion object {
        fun actionPromoFragmentToLoginFragment(insideSubscription: Boolean = false):
                NavDirections = ActionPromoFragmentToLoginFragment(insideSubscription)

        /**
         * There is no default value here, so callers must pass offerId explicitly, including when
         * it is null.
         */
        fun actionPromoFragmentToOfferPagerFragment(offerId: String?): NavDirections =
                ActionPromoFragmentToOfferPagerFragment(offerId)
    }
}
