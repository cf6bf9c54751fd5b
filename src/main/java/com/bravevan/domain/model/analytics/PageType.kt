/*
 * Lists the page types; each name, lower-cased, becomes a PubMatic ad unit path.
 */
package com.bravevan.domain.model.analytics

enum class PageType {
    APP_INDEX,
}
