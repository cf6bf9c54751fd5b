/*
 * Holds a story's headline and tags as parsed from the ANS document, with every field nullable.
 */
package com.bravevan.domain.model

data class Headlines(val basic: String? = null)

data class Taxonomy(val tags: List<Tag>? = null)

data class Tag(val text: String? = null, val slug: String? = null)

/**
 * The tag's text, or its slug when it has none.
 */
fun Tag.toText(): String? = text ?: slug
