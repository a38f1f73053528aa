package com.ixdedex.status.ui.main

import android.os.Bundle
import androidx.lifecycle.Observer
import com.ixdedex.status.keeper.databinding.AMainBinding
import com.ixdedex.status.ui.base.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import unnamed.AdManager
import unnamed.MainViewModel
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
        // The premium offer: a toast on the first start, whose upgrade opens the premium dialog.
        premiumViewModel.premiumTrigger.observe(this, Observer(ShowPremiumToastAction(this)))
        premiumViewModel.premiumDialogTrigger.observe(this, Observer(ShowDialogAction(this)))
        if (savedInstanceState == null) ShowPremiumToastCoroutine(premiumViewModel)()
    }
}
