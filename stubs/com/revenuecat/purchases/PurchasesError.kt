// Stand-in for RevenueCat's PurchasesError and PurchasesErrorCode (not served here): only the
// error the stand-in store gives.
package com.revenuecat.purchases

/**
 * Only one code here, unlike RevenueCat's enum, which defines many.
 */
enum class PurchasesErrorCode(val description: String) {
    StoreProblemError("There was a problem with the store."),
}

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String get() = code.description

    override fun toString(): String = "PurchasesError($code, $underlyingErrorMessage)"
}
