/*
 * UI model of the user's custom alerts. The keyword response is mapped one to one, in the same
 * order, keeping each keyword's id and name.
 */
package com.bravevan.myapplication.ui.interest.list.model

import com.bravevan.domain.model.interest.CustomAlertsKeywordResponse
import com.bravevan.domain.model.ui.interest.InterestType

data class CustomAlertsData(val alerts: List<CustomAlert>)

data class CustomAlert(val id: String, val name: String, val type: InterestType)

/**
 * A keyword of an unknown type counts as a TOPIC.
 */
fun CustomAlertsKeywordResponse.toCustomAlertsData(): CustomAlertsData =
    CustomAlertsData(
        alerts = keywords.map { CustomAlert(it.id, it.name, InterestType.fromType(it.type) ?: InterestType.TOPIC) }
    )
