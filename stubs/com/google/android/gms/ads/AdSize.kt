// Stand-in for Google Mobile Ads' AdSize (play-services-ads is not served here): a banner's size in dp.
package com.google.android.gms.ads

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val MEDIUM_RECTANGLE = AdSize(300, 250)
    }
}
