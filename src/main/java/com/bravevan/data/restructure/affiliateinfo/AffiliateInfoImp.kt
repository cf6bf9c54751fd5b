/*
 * Reads the affiliate's settings from Android resources once, when the object is built, and serves
 * them through the AffiliateInfo interface. Each value is stored in a field at construction, so a
 * later change to the resources is not seen by this instance. The var properties can be changed in
 * memory for the rest of the run, and a new instance starts again from the resource values.
 */
package com.bravevan.data.restructure.affiliateinfo

import android.content.Context
import com.bravevan.domain.affiliateinfo.AffiliateInfo
import com.bravevan.myapplication.R
import javax.inject.Inject

/**
 * The affiliate's settings, read from res/values/affiliate.xml.
 */
class AffiliateInfoImp @Inject constructor(context: Context) : AffiliateInfo {
    /**
     * Kept as a field; the property initializers below run top to bottom and all read through it.
     */
    private val res = context.resources

    override val privacyPolicyUrl: String = res.getString(R.string.privacy_policy_url)
    override val userAgreementUrl: String = res.getString(R.string.user_agreement_url)
    /**
     * A var, so code holding this class can change it on this instance; code that sees only
     * AffiliateInfo can only read it.
     */
    override var bookmarkedEnabled: Boolean = res.getBoolean(R.bool.bookmarked_enabled)
    override var hasLoginFeature: Boolean = res.getBoolean(R.bool.has_login_feature)
    override var hasSubscriptionFeature: Boolean = res.getBoolean(R.bool.has_subscription_feature)
    override var nativoEnabled: Boolean = res.getBoolean(R.bool.nativo_enabled)
    /**
     * How many body elements come before each in-river ad; GetStoryByUseCase chunks the story's
     * elements by it, so it must be above zero.
     */
    override var adInRiverAfter: Int = res.getInteger(R.integer.ad_in_river_after)
    override val affiliateWithoutCom: String = res.getString(R.string.affiliate_without_com)
    override var isPubmaticEnabled: Boolean = res.getBoolean(R.bool.pubmatic_enabled)
    override val configurationUrl: String = res.getString(R.string.configuration_url)
    override val pianoUrl: String = res.getString(R.string.piano_url)
    override val pianoAid: String = res.getString(R.string.piano_aid)
    override val audioUrl: String = res.getString(R.string.audio_url)
    override val readLaterUrl: String = res.getString(R.string.read_later_url)
    override val customAlertsUrl: String = res.getString(R.string.custom_alerts_url)
    /**
     * Private and exposed only through getAffiliateName; ConfigurationRepositoryImp builds the
     * affiliate's site address from it.
     */
    private val affiliateName: String = res.getString(R.string.affiliate_name)

    override fun getAffiliateName(): String = affiliateName
}
