// Stand-in for Taboola's classic widget (not served here): an empty view for one page URL and
// placement. No content is fetched.
package com.taboola.android

import android.content.Context
import android.widget.FrameLayout

class TBLClassicUnit(context: Context, val pageUrl: String, val placement: String) : FrameLayout(context)
