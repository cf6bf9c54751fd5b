/*
 * Lists the profile keys, each paired with its text value.
 */
package com.bravevan.domain.muid

enum class BlueConicKey(val value: String) {
    MUID("muid"),
    EMAIL_HASH("email_hash"),
}
