/*
 * Hands out a section URL that stays the constant "/" for the lifetime of the instance.
 */
package com.bravevan.myapplication.mangers.category

import javax.inject.Inject

/**
 * The section the reader is in; its URL targets the ads of the stories opened from it.
 */
class CategoryManger @Inject constructor() {
    private val sectionUrl: String = "/"

    fun getSectionUrl(): String = sectionUrl
}
