/*
 * Models one interest and its category.
 */
package com.bravevan.domain.model.ui.interest

data class Interest(
    val id: String,
    val name: String,
    val type: InterestType,
    val score: Double?,
)

enum class InterestType {
    LOCATION,
    TOPIC,
    PERSON,
    ORGANIZATION;

    companion object {
        /**
         * Matches the constant name ignoring case, so topic and TOPIC both give TOPIC; any other
         * text gives null.
         */
        fun fromType(type: String): InterestType? = entries.firstOrNull { it.name.equals(type, ignoreCase = true) }
    }
}
