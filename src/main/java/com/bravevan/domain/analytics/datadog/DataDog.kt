package com.bravevan.domain.analytics.datadog

import javax.inject.Inject

/**
 * DataDog monitoring is an outside service and nothing here calls it.
 */
class DataDog @Inject constructor()
