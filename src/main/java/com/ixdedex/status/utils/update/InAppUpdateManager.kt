/*
 * Drives Play Core in-app updates for one activity. The constructor gets the update manager,
 * observes the activity lifecycle, registers the install-state listener and queries update info.
 * onResume queries again to resume an IMMEDIATE flow already in progress, and onDestroy
 * unregisters the listener. Results and errors go to the optional listener, and showSnackBar
 * offers a RESTART action that completes a downloaded update. Because installMode is always
 * FLEXIBLE, an update check with true prefers a flexible flow and falls back to IMMEDIATE only
 * when flexible is not allowed.
 */
package com.ixdedex.status.utils.update

import android.content.IntentSender
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.ixdedex.status.data.local.entities.SnackBarMessage
import com.ixdedex.status.keeper.R
import unnamed.InstallStateListener
import unnamed.UpdateStatus
import unnamed.getColorCompat

class InAppUpdateManager constructor(
    private val activity: AppCompatActivity,
    requestCode: Int
) : LifecycleObserver {

    // Install mode
    private val installMode: Int = AppUpdateType.FLEXIBLE



    /**
     * Request code for the app-update flow.
     */
    private var requestCode = 64534

    /**
     * Fixed text and action label for showSnackBar; nothing in this class changes them.
     */
    private var message = "An update has just been downloaded."
    private var actionLabel: String? = "RESTART"
    /**
     * Always true here, so onResume always queries again; the checkForUpdate parameter of the same
     * name shadows this field inside that method.
     */
    private var checkOnResume = true
    /**
     * Every callback uses a safe call, so while this is null, status changes and errors are
     * dropped.
     */
    var listener: UpdateListener? = null

    /**
     * Handed to every onStatusChanged call; this class itself never modifies it.
     */
    internal val status = UpdateStatus()
    /**
     * Built with this manager so that it can reach it; it is registered in init and unregistered
     * in onDestroy.
     */
    private val installStateListener = InstallStateListener(this)


    /**
     * Public so that listeners such as DefaultUpdateListener can call completeUpdate on it.
     */
    val appUpdateManager: AppUpdateManager


    init {
        // Replaces the field default; startUpdateFlowForResult sends the flow's outcome to the
        // activity under this code.
        this.requestCode = requestCode
        // Gets the shared update manager, preferring the application context
        val applicationContext = activity.applicationContext
        // Holding the application context keeps the shared instance from retaining this activity.
        appUpdateManager = AppUpdateManagerFactory.create(applicationContext ?: activity)
        // Registering here makes the annotated onResume and onDestroy run with the activity
        // lifecycle.
        activity.lifecycle.addObserver(this)
        // Always true because installMode is FLEXIBLE, so the listener is always registered, which
        // matches the unconditional unregister in onDestroy.
        if (installMode == AppUpdateType.FLEXIBLE) {
            appUpdateManager.registerListener(installStateListener)
        }
        // With false, the success callback starts no flow and only reports status to the listener.
        checkForUpdate(false)
    }


    internal fun startUpdateFlow(appUpdateInfo: AppUpdateInfo) {
        try {
            // Starts the flexible download flow; a SendIntentException is reported with the
            // FLEXIBLE type instead of being thrown.
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                AppUpdateType.FLEXIBLE,
                activity,
                requestCode
            )
        } catch (e: IntentSender.SendIntentException) {
            listener?.onUpdateError(AppUpdateType.FLEXIBLE, e)
        }
    }

    fun checkForUpdate(checkOnResume: Boolean) {
        // The query is asynchronous and only success is handled, so a failed query reports nothing
        // to the listener.
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
                    if (checkOnResume && appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                        // For example, info allowing both types starts FLEXIBLE, info allowing
                        // only IMMEDIATE starts IMMEDIATE, and info allowing neither starts no
                        // flow.
                        if (installMode == AppUpdateType.FLEXIBLE
                            && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                        ) {
                            startUpdateFlow(appUpdateInfo)
                        } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                            try {
                                appUpdateManager.startUpdateFlowForResult(
                                    appUpdateInfo,
                                    AppUpdateType.IMMEDIATE,
                                    activity,
                                    requestCode
                                )
                            } catch (e: IntentSender.SendIntentException) {
                                listener?.onUpdateError(AppUpdateType.IMMEDIATE, e)
                            }
                        }
                    }
                    // Runs after every branch, including no update available or a false argument,
                    // so the listener hears each successful query.
                    listener?.onStatusChanged(this, status)
                }
    }

    /*
        * Displays the snackbar notification and call to action.
        */
    fun showSnackBar() {
        val snackBarMessage = SnackBarMessage(
            SnackBarMessage.Type.NORMAL,
            message
        )

        // If the activity has no such container, no snackbar is shown and nothing is reported.
        val clContainer = activity.findViewById<ViewGroup>(R.id.cl_snack_bar_container)
        if (clContainer != null) {
            try {
                // Any exception here, including the cast of the first child to
                // SnackbarContentLayout failing, leaves no snackbar and is ignored.
                val snackbar = Snackbar
                    .make(
                        clContainer,
                        snackBarMessage.message,
                        Snackbar.LENGTH_LONG
                    )

                val messageTextColor = getColorCompat(R.color.white)
                // The background comes from the NORMAL message type, while message and action text
                // are both set to white.
                snackbar.view.backgroundTintList = ColorStateList.valueOf(snackBarMessage.backgroundColor)
                ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView.setTextColor(messageTextColor)
                val completeUpdateListener = View.OnClickListener {
                    // Installs the downloaded flexible update, which restarts the app.
                    appUpdateManager.completeUpdate()
                }
                snackbar.setAction(actionLabel, completeUpdateListener)
                val colorTxt = getColorCompat(R.color.white)
                snackbar.setActionTextColor(colorTxt)
                snackbar.show()
            } catch (e: Exception) {
                /*ignore*/
            }
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Pairs with the registration in init so that the listener does not outlive the activity.
        appUpdateManager.unregisterListener(installStateListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Only an update already in progress in DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS state that
        // allows IMMEDIATE resumes here; every other availability is left to checkForUpdate.
        if (checkOnResume) {
            appUpdateManager.appUpdateInfo
                .addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS &&
                        appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                    ) {
                        try {
                            appUpdateManager.startUpdateFlowForResult(
                                appUpdateInfo,
                                AppUpdateType.IMMEDIATE,
                                activity,
                                requestCode
                            )
                        } catch (e: IntentSender.SendIntentException) {
                            listener?.onUpdateError(AppUpdateType.IMMEDIATE, e)
                        }
                    }
                }
        }
    }


    /**
     * Callbacks from the manager: a status after each successful check, readiness to install, and
     * failures to start a flow, tagged with the AppUpdateType that was attempted.
     */
    interface UpdateListener {
        fun onStatusChanged(manager: InAppUpdateManager, status: UpdateStatus)
        fun onReadyToInstall(manager: InAppUpdateManager)
        fun onUpdateError(installType: Int, exception: Throwable)
    }

}
