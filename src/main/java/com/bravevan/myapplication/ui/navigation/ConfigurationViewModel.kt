/*
 * Drives app start-up: init collects the start-app use case and turns each result into LiveData
 * signals, while onResume re-checks forced updates and adds the token. Success posts
 * config-updated, a false splash flag and, one second later, a mobile-id update. An Error posts
 * config-updated only when there is no connection. Any other state runs the remote-config version
 * check, which sets isInit, so later onResume calls repeat the forced-version check.
 */
package com.bravevan.myapplication.ui.navigation

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.bravevan.domain.firebase.FirebaseTokenRepository
import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.domain.network.AdvanceResult
import com.bravevan.domain.usecases.configuration.StartAppUseCase
import com.bravevan.firebase.core.remoteConfig.AdvanceRemoteConfig
import com.bravevan.myapplication.mangers.network.NetworkConnectivityManager

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConfigurationViewModel @Inject constructor(val context: Application,
                                                 startAppUseCase: StartAppUseCase,
                                                 val prefs: Prefs,
                                                 internal val manager: NetworkConnectivityManager,
                                                 private val advanceRemoteConfig: AdvanceRemoteConfig,
                                                 private val firebaseTokenRepository: FirebaseTokenRepository): AndroidViewModel(context) {

    /**
     * Set only by checkFirebaseUpdateDialog, so onResume skips the forced check until a
     * non-success, non-error state has arrived.
     */
    var isInit: Boolean = false
    /**
     * Holds the warning message and whether the user may dismiss it.
     */
    val firebaseUpdatedLiveData : MutableLiveData<Pair<String, Boolean>> = MutableLiveData()
    val startSplashLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val configUpdatedLiveData: MutableLiveData<Unit> = MutableLiveData()
    val updateMobileId: MutableLiveData<Unit> = MutableLiveData()

    init {
        viewModelScope.launch {
            startAppUseCase().collect { state ->
                when(state) {
                    is AdvanceResult.Success -> {
                        configUpdatedLiveData.postValue(Unit)
                        startSplashLiveData.postValue(false)
                        // The delay runs in its own coroutine, so the collect loop keeps receiving
                        // states meanwhile.
                        viewModelScope.launch {
                            delay(1000)
                            updateMobileId.postValue(Unit)
                        }
                    }
                    is AdvanceResult.Error -> {
                        if (!manager.isConnected) {
                            configUpdatedLiveData.postValue(Unit)
                        }
                    }
                    else -> {
                        checkFirebaseUpdateDialog()
                    }
                }
            }
        }
    }

    fun onResume() {
        if(isInit) { forceUpdate() }
        firebaseTokenRepository.addToken()
    }

    private fun forceUpdate() = with(advanceRemoteConfig) {
        // Versions compare as strings, lexicographically: "1.1" > "1.0" is true, "0.9" > "1.0" is
        // false.
        if (forceVersion > "1.0") {
            broadcastWarning(forceMessage)
        }
    }

    private fun broadcastWarning(firebaseMessage: String, cancelable: Boolean = false) {
        firebaseUpdatedLiveData.postValue(Pair(firebaseMessage, cancelable))
    }

    /**
     * Only the middle flag varies: adsUserInformation true gives "1YYY", false gives "1YNY".
     */
    val CCPA: String get() = "1Y${if (prefs.adsUserInformation) "Y" else "N"}Y"

    fun getDayMode(): Boolean = prefs.nightModeEnabled

    /**
     * Check if the app is compliant with the current minimum required version of the app.
     * Broadcasts a blocking warning if the application doesn't meet the forced version,
     * or a cancelable one if it doesn't meet the recommended version.
     */
    private fun checkFirebaseUpdateDialog() {
        // Set before the check so every later onResume repeats the forced-version test.
        isInit = true
        with(advanceRemoteConfig) {
            if (forceVersion > "1.0") {
                broadcastWarning(forceMessage)
            } else if (recommendVersion > "1.0") {
                broadcastWarning(recommendMessage, true)
            }
        }
    }

}
