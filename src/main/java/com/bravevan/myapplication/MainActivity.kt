/*
 * Single activity that gets its view models from the application's AppGraph factory and turns
 * their LiveData events into dialogs and toasts. It forwards every resume to
 * ConfigurationViewModel.
 */
package com.bravevan.myapplication

import android.app.AlertDialog
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.bravevan.myapplication.ui.navigation.AppViewModel
import com.bravevan.myapplication.ui.navigation.ConfigurationViewModel

class MainActivity : ComponentActivity() {
    lateinit var configurationViewModel: ConfigurationViewModel
    lateinit var appViewModel: AppViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast requires the application to be AdvanceNewsApplication, and its onCreate must
        // already have set graph.
        val provider = ViewModelProvider(this, (application as AdvanceNewsApplication).graph.viewModelFactory)
        configurationViewModel = provider[ConfigurationViewModel::class.java]
        appViewModel = provider[AppViewModel::class.java]
        // Each emitted pair is destructured into the dialog text and whether the dialog may be
        // dismissed.
        configurationViewModel.firebaseUpdatedLiveData.observe(this) { (message, cancelable) ->
            AlertDialog.Builder(this).setMessage(message).setCancelable(cancelable).show()
        }
        appViewModel.events.observe(this) { Toast.makeText(this, it, Toast.LENGTH_LONG).show() }
    }

    override fun onResume() {
        super.onResume()
        configurationViewModel.onResume()
    }
}
