/*
 * Answers from Prefs on every call, so it follows LoginManger.logout at once: the token is null
 * right after logout clears it.
 */
package com.bravevan.data.restructure.repository

import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.domain.repository.Auth0Repository
import javax.inject.Inject

/**
 * The session a sign-in leaves in Prefs; signing in itself (Auth0) is a service not rebuilt here.
 */
class Auth0RepositoryImp @Inject constructor(private val prefs: Prefs) : Auth0Repository {
    override fun getToken(): String? = prefs.auth0Token
}
