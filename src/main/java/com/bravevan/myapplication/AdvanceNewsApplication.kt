/*
 * Application entry point: it builds the hand-written AppGraph, fills its own @Inject fields from
 * that graph, then starts the user service.
 */
package com.bravevan.myapplication

import android.app.Application
import androidx.hilt.work.HiltWorkerFactory
import com.bravevan.domain.affiliateinfo.AffiliateInfo
import com.bravevan.domain.analytics.Analytics
import com.bravevan.domain.analytics.datadog.DataDog
import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.domain.firebase.user.UserService
import com.bravevan.myapplication.di.AppGraph
import javax.inject.Inject

class AdvanceNewsApplication : Application() {
    @Inject lateinit var userService: UserService

    @Inject lateinit var prefs: Prefs

    @Inject lateinit var analytics: Analytics

    @Inject lateinit var dataDog: DataDog

    @Inject lateinit var affiliateInfo: AffiliateInfo

    @Inject lateinit var workerFactory: HiltWorkerFactory

    /**
     * The object graph; a run may replace it (with another HTTP engine) before an activity starts.
     */
    lateinit var graph: AppGraph

    override fun onCreate() {
        super.onCreate()
        graph = AppGraph(this)
        // Order matters: the graph must exist before inject fills the lateinit fields, and
        // userService is read only after injection. Reading it earlier throws
        // UninitializedPropertyAccessException.
        graph.inject(this)
        userService.initUserService(this)
    }
}
