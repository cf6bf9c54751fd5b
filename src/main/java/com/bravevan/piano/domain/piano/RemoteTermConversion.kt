package com.bravevan.piano.domain.piano

/**
 * Piano's answer to an external term conversion.
 */
data class RemoteTermConversion(
    val termConversionId: String,
    val termId: String?,
    val aid: String?,
)
