// Stand-in for PubMatic OpenWrap's POBBannerView (not served here): an empty view for one ad unit
// and size. No ad is fetched.
package com.pubmatic.sdk.openwrap.banner

import android.content.Context
import android.widget.FrameLayout
import com.google.android.gms.ads.AdSize

class POBBannerView(context: Context, val adUnitId: String, val adSize: AdSize) : FrameLayout(context)
