/*
 * Turns the user's existing custom alert keywords into interests to exclude, then asks the view
 * model to show a recommendation. The view model creates this collector only for logged-in users,
 * after it has gathered their interests and the story's. Results other than a success show no
 * recommendation.
 */
package com.bravevan.myapplication.ui.articles.details

import com.bravevan.domain.model.interest.CustomAlertsKeywordResponse
import com.bravevan.domain.model.ui.interest.Interest
import com.bravevan.domain.model.ui.interest.InterestType
import com.bravevan.domain.network.AdvanceResult
import com.bravevan.myapplication.ui.interest.list.model.toCustomAlertsData
import kotlinx.coroutines.flow.FlowCollector

internal class PresentAlertRecommendationCollector(
    private val model: StoryDetailsViewModel,
    private val userInterests: List<Interest>,
    private val storyInterests: List<Interest>
) : FlowCollector<AdvanceResult<CustomAlertsKeywordResponse>> {
    override suspend fun emit(value: AdvanceResult<CustomAlertsKeywordResponse>) {
        if (value is AdvanceResult.Success) {
            model.show(
                userInterests,
                storyInterests,
                value.response.toCustomAlertsData().alerts.map {
                    Interest(
                        id = it.id,
                        name = it.name,
                        type = InterestType.fromType(it.type.name) ?: InterestType.LOCATION,
                        score = null,
                    )
                },
            )
        }
    }
}
