// Stand-in for RevenueCat's StoreProduct (not served here): only the product id.
package com.revenuecat.purchases.models

class StoreProduct(val id: String)
