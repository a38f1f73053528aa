package com.ixdedex.status.ui.main

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.lifecycle.Observer
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationView
import com.ixdedex.status.keeper.R
import com.ixdedex.status.keeper.databinding.AMainBinding
import com.ixdedex.status.ui.base.BaseActivity
import com.ixdedex.status.utils.update.DefaultUpdateListener
import com.ixdedex.status.utils.update.InAppUpdateManager
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import unnamed.AdManager
import unnamed.AdShowCallback
import unnamed.MainViewModel
import unnamed.NotificationActionStore
import unnamed.handleNotificationAction
import unnamed.PremiumViewModel
import unnamed.ShowDialogAction
import unnamed.ShowPremiumToastAction
import unnamed.ShowPremiumToastCoroutine

/**
 * Hosts the navigation graph, whose start destination main_dest is the home screen, above the
 * toast and snack bar containers and the cover shown behind an app-open ad.
 */
class MainActivity : BaseActivity() {

    lateinit var binding: AMainBinding

    private val mainViewModel: MainViewModel by koinViewModel()

    fun viewModel(): MainViewModel = mainViewModel

    private val premiumViewModel: PremiumViewModel by koinViewModel()

    fun premiumViewModel(): PremiumViewModel = premiumViewModel

    fun getAdManager(): AdManager = getSettings()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A tapped push notification's action, stored when the message came, is acted on once.
        NotificationActionStore.notificationAction?.let { action ->
            NotificationActionStore.notificationAction = null
            lifecycleScope.launch { handleNotificationAction(action, mainViewModel) }
        }
        // Play's flexible update: started when one is available; once downloaded, the snackbar in
        // cl_snack_bar_container offers the restart and the listener completes it.
        InAppUpdateManager(this, 64534).apply {
            listener = DefaultUpdateListener()
            checkForUpdate(true)
        }
        // The premium offer: a toast on the first start, whose upgrade opens the premium dialog.
        premiumViewModel.premiumTrigger.observe(this, Observer(ShowPremiumToastAction(this)))
        premiumViewModel.premiumDialogTrigger.observe(this, Observer(ShowDialogAction(this)))
        if (savedInstanceState == null) ShowPremiumToastCoroutine(premiumViewModel)()
        // The ad view model's placement ad that may show now (interval, delay, first time) shows here.
        getSettings().showAd.observe(this, Observer(AdShowCallback(this)))
        // The drawer's menu items are destinations of the graph (settings, how_to_download).
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
        val drawer = findViewById<DrawerLayout>(R.id.dl_main)!!
        findViewById<NavigationView>(R.id.nv_drawer)!!.setNavigationItemSelectedListener {
            drawer.closeDrawer(GravityCompat.START)
            navController.navigate(it.itemId)
            true
        }
        mainViewModel.drawerToggle.observe(this, Observer {
            if (drawer.isDrawerOpen(GravityCompat.START)) drawer.closeDrawer(GravityCompat.START) else drawer.openDrawer(GravityCompat.START)
        })
    }
}
