// Stand-in for RevenueCat's CustomerInfo / EntitlementInfos / EntitlementInfo (not served here):
// only the members RevenuecatRepositoryImp reads.
package com.revenuecat.purchases

class CustomerInfo(val entitlements: EntitlementInfos)

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    operator fun get(identifier: String): EntitlementInfo? = all[identifier]
}

class EntitlementInfo(
    val identifier: String,
    val isActive: Boolean,
    val productIdentifier: String,
)
