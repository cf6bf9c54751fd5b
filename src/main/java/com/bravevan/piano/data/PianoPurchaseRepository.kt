/*
 * Builds the parameter map for verifying a store purchase as a Piano term conversion and passes it
 * to the remote verification data source, returning that result unchanged. The purchase details
 * are serialized to JSON for the fields entry, and the inner purchase data is stored as a string
 * inside the outer object.
 */
package com.bravevan.piano.data

import com.bravevan.domain.network.AdvanceResult
import com.bravevan.model.Transaction
import com.bravevan.piano.datasource.RemotePianoPurchaseVerificationDataSource
import com.bravevan.piano.domain.piano.RemoteTermConversion
import org.json.JSONObject

class PianoPurchaseRepository(
    private val purchaseVerificationDataSource : RemotePianoPurchaseVerificationDataSource
) {

    suspend fun getPianoTermConversion(
        transaction: Transaction,
        provider: String
    ): AdvanceResult<RemoteTermConversion>{

        // If serialization fails, fields is null and the request still goes out.
        val params = mapOf(
            "aid" to transaction.aid,
            "term_id" to transaction.pianoTermId,
            "user_token" to transaction.userToken,
            "user_provider" to provider,
            "fields" to transactionToJson(transaction)
        )

        return purchaseVerificationDataSource.verify(params)
    }

    private fun transactionToJson(transaction: Transaction): String? {
        return try {
            val root = JSONObject()
            val inAppPurchaseData = JSONObject()
            // With org.json, a null value removes its key, so any null transaction field is left
            // out of the JSON.
            inAppPurchaseData.put("productId", transaction.productId)
            inAppPurchaseData.put("orderId", transaction.orderId)
            inAppPurchaseData.put("packageName", transaction.packageName)
            inAppPurchaseData.put("purchaseTime", transaction.purchaseTime)
            inAppPurchaseData.put("purchaseState", transaction.purchaseState)
            inAppPurchaseData.put("purchaseToken", transaction.purchaseToken)
            inAppPurchaseData.put("autoRenewing", transaction.autoRenewing)
            // This is put as a string, so the outer JSON holds an escaped copy, e.g.
            // {"INAPP_PURCHASE_DATA":"{\"productId\":...}"}.
            root.put(RESPONSE_IN_APP_PURCHASE_DATA, inAppPurchaseData.toString())
            root.put(RESPONSE_IN_APP_SIGNATURE, transaction.signature)
            root.toString()
        } catch (exception: Exception) {
            null
        }
    }

    private companion object {
        private const val RESPONSE_IN_APP_PURCHASE_DATA: String = "INAPP_PURCHASE_DATA"
        private const val RESPONSE_IN_APP_SIGNATURE: String = "INAPP_DATA_SIGNATURE"
    }
}
