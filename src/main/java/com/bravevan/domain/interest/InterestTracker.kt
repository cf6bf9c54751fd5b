/*
 * Reads the followed interests from the JSON text in Prefs and picks one story interest to
 * recommend. It remembers in memory that a recommendation was made.
 */
package com.bravevan.domain.interest

import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.domain.model.ui.interest.Interest
import com.bravevan.domain.model.ui.interest.InterestType
import javax.inject.Inject
import org.json.JSONArray

/**
 * The reader's followed interests (kept in Prefs as a JSON array) and the one recommendation of a
 * run.
 */
class InterestTracker @Inject constructor(private val prefs: Prefs) {
    /**
     * Set only when recommendInterest finds a candidate; it is held per instance, so a new
     * instance can recommend again.
     */
    private var recommended = false

    fun userInterests(): List<Interest> {
        val array = JSONArray(prefs.followedInterests)
        // Each entry must be a JSON object with an id, or getJSONObject and getString throw; an
        // entry of unknown type is skipped.
        return (0 until array.length()).map { array.getJSONObject(it) }.mapNotNull {
            val type = InterestType.fromType(it.optString("type")) ?: return@mapNotNull null
            Interest(it.getString("id"), it.optString("name"), type, if (it.has("score")) it.getDouble("score") else null)
        }
    }

    /**
     * The best-scored story interest that is neither followed nor excluded.
     */
    fun recommendInterest(myInterests: List<Interest>, storyInterests: List<Interest>, excludedInterests: List<Interest>): Interest? {
        val known = (myInterests + excludedInterests).map { it.id }.toSet()
        // Unscored interests count as 0.0, and ties keep the first. For example, with a followed,
        // b excluded, and story interests a 0.9, c 0.4 and d unscored, the result is c.
        return storyInterests.filter { it.id !in known }.maxByOrNull { it.score ?: 0.0 }?.also { recommended = true }
    }

    fun canShowRecommendation(): Boolean = !recommended
}
