/*
 * Stores the app's persistent settings and session in one private SharedPreferences file, with one
 * key per Prefs property. Every getter reads the file on each access. Every setter writes through
 * the core-ktx edit block, which applies the change asynchronously but updates the in-memory copy
 * at once, so a read right after a write already sees the new value.
 */
package com.bravevan.data.restructure.prefs

import android.content.Context
import androidx.core.content.edit
import com.bravevan.domain.firebase.prefs.Prefs
import javax.inject.Inject

class PrefsImp @Inject constructor(context: Context) : Prefs {
    /**
     * The file name and the keys below must stay the same across releases; otherwise values stored
     * earlier are no longer read.
     */
    private val sp = context.getSharedPreferences("advance_prefs", Context.MODE_PRIVATE)

    override var subscriptionStatus: Boolean
        get() = sp.getBoolean("subscription_status", false)
        set(value) = sp.edit { putBoolean("subscription_status", value) }
    /**
     * Setting null passes null to putString, which removes the key, so the getter then returns its
     * null default.
     */
    override var auth0Token: String?
        get() = sp.getString("auth0_token", null)
        set(value) = sp.edit { putString("auth0_token", value) }
    override var auth0RefreshToken: String?
        get() = sp.getString("auth0_refresh_token", null)
        set(value) = sp.edit { putString("auth0_refresh_token", value) }
    override var adsUserInformation: Boolean
        get() = sp.getBoolean("ads_user_information", false)
        set(value) = sp.edit { putBoolean("ads_user_information", value) }
    override var nightModeEnabled: Boolean
        get() = sp.getBoolean("night_mode_enabled", false)
        set(value) = sp.edit { putBoolean("night_mode_enabled", value) }
    /**
     * Stored values are never null, because putString with null removes the key, so the empty
     * default and orEmpty mean the getter always returns a non-null string.
     */
    override var activePromotionId: String
        get() = sp.getString("active_promotion_id", "").orEmpty()
        set(value) = sp.edit { putString("active_promotion_id", value) }
    override var pushTokenRegistered: Boolean
        get() = sp.getBoolean("push_token_registered", false)
        set(value) = sp.edit { putBoolean("push_token_registered", value) }
    /**
     * toSet hands callers their own set rather than the one SharedPreferences returned, which must
     * not be modified; callers replace the whole set instead, as ToggleArticleUseCase does.
     */
    override var readLaterIds: Set<String>
        get() = sp.getStringSet("read_later_ids", null).orEmpty().toSet()
        set(value) = sp.edit { putStringSet("read_later_ids", value) }
    override var articleViewCount: Int
        get() = sp.getInt("article_view_count", 0)
        set(value) = sp.edit { putInt("article_view_count", value) }
    override var shownCampaignIds: Set<String>
        get() = sp.getStringSet("shown_campaign_ids", null).orEmpty().toSet()
        set(value) = sp.edit { putStringSet("shown_campaign_ids", value) }
    /**
     * Holds a JSON array as text; the default "[]" lets InterestTracker parse it before anything
     * has been saved.
     */
    override var followedInterests: String
        get() = sp.getString("followed_interests", "[]").orEmpty()
        set(value) = sp.edit { putString("followed_interests", value) }

    /**
     * Each promotion has its own counter key, so a count is never shared between promotions, and a
     * promotion that has never been counted reads as zero.
     */
    override fun getTrialStoryCount(promotionId: String): Int = sp.getInt("trial_stories_$promotionId", 0)

    override fun setTrialStoryCount(promotionId: String, count: Int) = sp.edit { putInt("trial_stories_$promotionId", count) }
}
