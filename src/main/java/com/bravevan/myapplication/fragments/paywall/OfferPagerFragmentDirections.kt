/*
 * Builds the navigation request from the offer pager to the login screen. It pairs the action
 * resource id with a Bundle whose "insideSubscription" key matches what
 * LoginFragmentArgs.fromBundle reads.
 */
package com.bravevan.myapplication.fragments.paywall

import android.os.Bundle
import androidx.navigation.NavDirections
import com.bravevan.myapplication.R

/**
 * This class is never instantiated. Callers use the companion factory, which returns the private
 * action class only through the NavDirections interface.
 */
class OfferPagerFragmentDirections private constructor() {
    private data class ActionOfferPagerFragmentToLoginFragment(
        val insideSubscription: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_offerPagerFragment_to_loginFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("insideSubscription", this.insideSubscription)
            return result
        }
    }

    companion object {
        fun actionOfferPagerFragmentToLoginFragment(insideSubscription: Boolean = false):
                NavDirections = ActionOfferPagerFragmentToLoginFragment(insideSubscription)
    }
}
