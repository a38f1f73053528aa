package com.ixdedex.status.ui.main

import android.os.Bundle
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationView
import com.ixdedex.status.keeper.R
import com.ixdedex.status.keeper.databinding.AMainBinding
import com.ixdedex.status.ui.base.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import unnamed.AdManager
import unnamed.MainViewModel

/**
 * Hosts the navigation graph, whose start destination main_dest is the home screen, above the
 * toast and snack bar containers and the cover shown behind an app-open ad.
 */
class MainActivity : BaseActivity() {

    lateinit var binding: AMainBinding

    private val mainViewModel: MainViewModel by koinViewModel()

    fun viewModel(): MainViewModel = mainViewModel

    fun getAdManager(): AdManager = getSettings()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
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
