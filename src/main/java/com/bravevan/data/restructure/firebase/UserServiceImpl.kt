/*
 * Answers login and subscription questions by handing them to the login manager and the RevenueCat
 * and Piano repositories, and runs the startup checks in initUserService. A user counts as
 * subscribed through Piano only while logged in. At startup, when the affiliate has the login
 * feature, a logged-in user with no stored refresh token is logged out without publishing.
 * RevenueCat is then set up if subscriptions are enabled. Later, if Piano is not disabled by
 * remote config, a Piano subscriber check and a bookmark refresh are started on the injected scope
 * for a user who is still logged in.
 */
package com.bravevan.data.restructure.firebase

import android.app.Application

import com.bravevan.domain.affiliateinfo.AffiliateInfo
import com.bravevan.domain.auth.LoginManger
import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.domain.firebase.user.UserService
import com.bravevan.domain.usecases.configuration.EnableSubscriptionUseCase
import com.bravevan.domain.usecases.readLater.CheckReadItLaterUseCase
import com.bravevan.firebase.core.remoteConfig.AdvanceRemoteConfig
import com.bravevan.payment.billing.revenuecat.RevenuecatRepository
import com.bravevan.payment.billing.revenuecat.command.CheckGlobalPianoSubscriberCommand
import com.bravevan.piano.data.PianoRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UserServiceImpl
@Inject
constructor(
    private val checkReadItLaterUseCase: CheckReadItLaterUseCase,
    private val enableSubscriptionUseCase: EnableSubscriptionUseCase,
    private val prefs: Prefs,
    private val pianoRepository: PianoRepository,
    private val revenuecatRepository: RevenuecatRepository,
    private val loginManger: LoginManger,
    private val checkGlobalPianoSubscriberCommand: CheckGlobalPianoSubscriberCommand,
    private val affiliateInfo: AffiliateInfo,
    private val advanceRemoteConfig: AdvanceRemoteConfig,
    private val scope: CoroutineScope,
) : UserService {
    override fun isLoggedIn(): Boolean =
        loginManger.isLoggedIn()

    override fun logout(publish: Boolean) {
        loginManger.logout(publish)
    }

    // Launches on the injected scope and returns at once, so initUserService does not wait for the
    // Piano check.
    private fun checkPianoSubscribe() {
        scope.launch {
            checkGlobalPianoSubscriberCommand.execute()
        }
    }


    // Suspends while the use case runs, and does nothing when bookmarks are disabled for the
    // affiliate.
    internal suspend fun refreshReadItLater() {
        if (affiliateInfo.bookmarkedEnabled) checkReadItLaterUseCase()
    }

    // Logged out, only RevenueCat counts; logged in, Piano is also consulted, but the || skips the
    // Piano call when RevenueCat already says true.
    override fun isUserSubscribed(): Boolean {
        return if (loginManger.isLoggedIn()) {
            revenuecatRepository.isRevenueCatSubscribed() || pianoRepository.isPianoSubscribed()
        } else {
            revenuecatRepository.isRevenueCatSubscribed()
        }

    }

    override fun isRevenueCatSubscribed(): Boolean =
        revenuecatRepository.isRevenueCatSubscribed()

    override fun initUserService(application: Application) {
        if (affiliateInfo.hasLoginFeature) {
            if (isLoggedIn()) {
                // A null or empty refresh token ends the session, and the login check below reads
                // the state after this logout.
                if (prefs.auth0RefreshToken.isNullOrEmpty())
                    logout(false)
            }
            if (hasSubscription()) {
                revenuecatRepository.initRevenueCat()
            }
            // hasSubscription runs the use case again here rather than reusing the earlier answer.
            if (hasSubscription() && !advanceRemoteConfig.disablePiano()) {
                if (isLoggedIn()) {
                    checkPianoSubscribe()
                    scope.launch {
                        refreshReadItLater() // refresh bookmarks if any
                    }
                }
            }
        }
    }

    override fun hasSubscription(): Boolean = enableSubscriptionUseCase()

    override fun loadRevenueCat() {
        // Gated on the affiliate's subscription feature only, not on hasSubscription.
        if (affiliateInfo.hasSubscriptionFeature) {
            revenuecatRepository.loadRevenueCatInfo()
        }
    }

}
