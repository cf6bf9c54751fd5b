/*
 * Declares access to the stored sign-in token.
 */
package com.bravevan.domain.repository

interface Auth0Repository {
    /**
     * The signed-in user's token, or null when nobody is signed in.
     */
    fun getToken(): String?
}
