/*
 * Turns the JSON of an Arc ANS search hit into the domain StoryItem tree: the story itself, plus
 * one child StoryItem for each supported body element. Missing or JSON-null fields become null
 * through stringOrNull, except the id, which falls back to the empty string. premium is null when
 * the document has no content_restrictions, and otherwise true only when content_code is premium.
 * Array entries that are not objects are skipped.
 */
package com.bravevan.data.restructure.mappers.dto

import com.bravevan.domain.model.Headlines
import com.bravevan.domain.model.Tag
import com.bravevan.domain.model.Taxonomy
import com.bravevan.domain.model.ui.interest.Interest
import com.bravevan.domain.model.ui.interest.InterestType
import com.bravevan.domain.model.ui.stories.StoryItem
import com.bravevan.domain.model.ui.stories.StoryItemType
import org.json.JSONArray
import org.json.JSONObject

/**
 * Maps one Arc ANS document. websiteUrl is kept relative: an absolute URL loses the affiliateUrl
 * prefix, since the story screen prefixes it again. Content elements other than text, header and
 * image are dropped, and so are interests of an unknown type.
 */
fun JSONObject.toStoryItem(affiliateUrl: String): StoryItem =
    StoryItem(
        id = optString("_id"),
        headlines = Headlines(optJSONObject("headlines")?.stringOrNull("basic")),
        websiteUrl = (stringOrNull("website_url") ?: stringOrNull("canonical_url"))?.removePrefix(affiliateUrl),
        taxonomy = optJSONObject("taxonomy")?.let { taxonomy ->
            Taxonomy(tags = taxonomy.optJSONArray("tags")?.objects()?.map { Tag(it.stringOrNull("text"), it.stringOrNull("slug")) })
        },
        elements = optJSONArray("content_elements")?.objects()?.mapNotNull { it.toElement() },
        interests = optJSONArray("interests")?.objects()?.mapNotNull { it.toInterest() },
        premium = optJSONObject("content_restrictions")?.let { it.optString("content_code") == "premium" },
    )

/**
 * Maps one body element to a child StoryItem that has no headline, taxonomy or elements of its
 * own.
 */
private fun JSONObject.toElement(): StoryItem? {
    // An unknown type returns null from the whole function, which is how mapNotNull in toStoryItem
    // drops the element.
    val type = when (optString("type")) {
        "text" -> StoryItemType.TEXT
        "header" -> StoryItemType.HEADER
        "image" -> StoryItemType.IMAGE
        else -> return null
    }
    // Images carry their address in url, while text and headers carry their text in content; both
    // end up in the same content field.
    val content = if (type == StoryItemType.IMAGE) stringOrNull("url") else stringOrNull("content")
    return StoryItem(id = optString("_id"), type = type, content = content)
}

/**
 * The type is matched ignoring case (see InterestType.fromType). score stays null when it is
 * missing or JSON null, since optDouble would give NaN there.
 */
private fun JSONObject.toInterest(): Interest? =
    InterestType.fromType(optString("type"))?.let { type ->
        Interest(id = optString("id"), name = optString("name"), type = type, score = if (isNull("score")) null else optDouble("score"))
    }

/**
 * isNull is true both for a missing key and for JSON null, so either case gives null; optString
 * alone would never give null.
 */
private fun JSONObject.stringOrNull(name: String): String? = if (isNull(name)) null else optString(name)

/**
 * Walks indexes 0 until length; an entry that is not a JSON object gives null from optJSONObject
 * and is left out.
 */
private fun JSONArray.objects(): List<JSONObject> = (0 until length()).mapNotNull { optJSONObject(it) }
