/*
 * Models a story and its body as one recursive type: the story carries its elements, and each
 * element is itself a StoryItem whose type says how to show it. Ad elements hold their banner,
 * request or widget in mutable fields that are set after construction.
 */
package com.bravevan.domain.model.ui.stories

import com.bravevan.domain.model.Headlines
import com.bravevan.domain.model.Taxonomy
import com.bravevan.domain.model.toText
import com.bravevan.domain.model.ui.interest.Interest
import com.google.android.gms.ads.AdRequest
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import com.taboola.android.TBLClassicUnit

/**
 * A story, or one element of a story's body (text, ad, audio player...).
 */
data class StoryItem(
    val id: String = "",
    val type: StoryItemType = StoryItemType.STORY,
    val headlines: Headlines? = null,
    val websiteUrl: String? = null,
    val taxonomy: Taxonomy? = null,
    var elements: List<StoryItem>? = null,
    val interests: List<Interest>? = null,
    val audioUrl: String? = null,
    val audioFileUrl: String = "",
    val content: String? = null,
    val premium: Boolean? = null,
) {
    /**
     * Declared in the class body, so copy() does not carry these four fields and equals and
     * hashCode ignore them.
     */
    var banner: POBBannerView? = null
    var bannerLoaded: Boolean = false
    var adViewContainer: AdRequest? = null
    var taboolaWidget: TBLClassicUnit? = null

    fun isPremiumTags(): Boolean =
        taxonomy?.tags?.any { it.toText()?.replace("@", "").equals(PREMIUM_TAG, ignoreCase = true) } == true

    /**
     * Null when the document had no content_restrictions.
     */
    fun isPremium(): Boolean? = premium

    /**
     * Puts the audio player first in the elements once the story has an audio URL.
     */
    fun updateItems() {
        val url = audioUrl ?: return
        // Running this again does nothing, because an existing AUDIO element stops it; without an
        // audio URL, nothing changes either.
        if (elements?.any { it.type == StoryItemType.AUDIO } == true) return
        // For example, elements [text, image] become [audio, text, image], and null elements
        // become just [audio].
        elements = listOf(StoryItem(type = StoryItemType.AUDIO, audioFileUrl = url)) + elements.orEmpty()
    }

    companion object {
        const val PREMIUM_TAG = "premium"
    }
}

enum class StoryItemType {
    STORY,
    TEXT,
    HEADER,
    IMAGE,
    AD,
    NATIVO,
    TABOOLA,
    AUDIO,
}
