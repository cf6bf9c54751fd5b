/*
 * Holds the remote configuration as one mutable JSONObject. It is loaded once from the bundled raw
 * defaults at construction, overlaid by activate with each fetched key, and read through typed
 * accessors. Most accessors use JSONObject's opt methods, so a missing key gives an empty string,
 * false, zero or the stated fallback. singleOffer and singlePromo use getJSONObject instead and
 * throw JSONException when their key is absent.
 */
package com.bravevan.firebase.core.remoteConfig

import android.content.Context
import com.bravevan.domain.firebase.RemoteConfigService
import com.bravevan.myapplication.R
import org.json.JSONObject

/**
 * The remote configuration: defaults shipped in res/raw/remote_config_defaults.json, replaced key
 * by key by the configuration StartAppUseCase fetches.
 */
class AdvanceRemoteConfig(context: Context) : RemoteConfigService {
    /**
     * The defaults are parsed eagerly in the constructor, so a malformed defaults file makes
     * construction fail with JSONException.
     */
    private val values: JSONObject =
        context.resources.openRawResource(R.raw.remote_config_defaults).bufferedReader().use { JSONObject(it.readText()) }

    fun activate(fetched: JSONObject) {
        // This is a shallow merge. A fetched key replaces the whole value, so a fetched nested
        // object such as piano_terms drops any default entries it does not repeat. Keys present
        // only in the defaults stay as they are.
        fetched.keys().forEach { values.put(it, fetched.get(it)) }
    }

    val forceVersion: String get() = values.optString("force_version")
    val forceMessage: String get() = values.optString("force_message")
    val recommendVersion: String get() = values.optString("recommend_version")
    val recommendMessage: String get() = values.optString("recommend_message")

    fun disablePiano(): Boolean = values.optBoolean("disable_piano")

    fun disablePianoPaywall(): Boolean = values.optBoolean("disable_piano_paywall")

    override fun minimumInterestScore(): Double = values.optDouble("minimum_interest_score", 0.0)

    fun enableSubscription(): Boolean = values.optBoolean("enable_subscription")

    fun singleOffer(): JSONObject = values.getJSONObject("single_offer")

    fun singlePromo(): JSONObject = values.getJSONObject("single_promo")

    /**
     * The Piano term of a store product; the product id itself when none is configured.
     */
    fun pianoTermId(productId: String): String = values.optJSONObject("piano_terms")?.optString(productId).orEmpty().ifEmpty { productId }

    /**
     * The in-app message configured for a screen: its id and minimum count of viewed articles.
     */
    fun inAppMessage(screen: String): JSONObject? = values.optJSONObject("in_app_messages")?.optJSONObject(screen)

    val trialReminderAt: Int get() = values.optInt("trial_reminder_at")
    val trialStoryAllowance: Int get() = values.optInt("trial_story_allowance")
}
