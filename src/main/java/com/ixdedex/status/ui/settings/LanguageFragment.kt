/*
 * Shows the language settings list. onCreateView builds FLanguageBinding by hand and fails with
 * the ID of the first view it cannot find. onViewCreated sets the title, attaches the adapter and
 * its click handler, and wires the back button and ad observation. It then starts loading
 * languages through the view model.
 */
package com.ixdedex.status.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixdedex.status.keeper.R
import unnamed.AdObserver
import unnamed.BackClickListener
import unnamed.BaseFragment
import unnamed.LanguageAdapter
import unnamed.LanguageItemClickHandler
import unnamed.LanguageViewModel
import unnamed.LoadLanguagesJob
import com.ixdedex.status.keeper.databinding.FLanguageBinding
import unnamed.ViewBindingUtils
import org.koin.androidx.viewmodel.ext.android.getViewModel

class LanguageFragment : BaseFragment() {

	lateinit var binding: FLanguageBinding

	/**
	 * The view model is resolved from Koin on first access, without locking; that first access
	 * happens in onViewCreated.
	 */
	val viewModel: LanguageViewModel by lazy(LazyThreadSafetyMode.NONE) {
		getViewModel(qualifier = null, clazz = LanguageViewModel::class, parameters = null)
	}
	/**
	 * The adapter is created eagerly with the fragment, so one instance is reused each time the
	 * view is recreated while the fragment lives.
	 */
	val adapter = LanguageAdapter()

	init {
		ArrayList<Any>()
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val view = inflater.inflate(R.layout.f_language, container, false)
		// missingId follows each lookup, so the thrown message names the first absent view. For
		// example, it reports fl_ad_container when the ad container is missing.
		var missingId = R.id.fl_ad_container
		val flAdContainer = ViewBindingUtils.findChildViewById(view, R.id.fl_ad_container) as FrameLayout?
		if (flAdContainer != null) {
			missingId = R.id.iv_back
			val ivBack = ViewBindingUtils.findChildViewById(view, R.id.iv_back) as ImageView?
			if (ivBack != null) {
				missingId = R.id.rv_list
				val rvList = ViewBindingUtils.findChildViewById(view, R.id.rv_list) as RecyclerView?
				if (rvList != null) {
					missingId = R.id.tv_title
					val tvTitle = ViewBindingUtils.findChildViewById(view, R.id.tv_title) as TextView?
					if (tvTitle != null) {
						// Casting the root to ConstraintLayout throws ClassCastException if the
						// layout's root is another type.
						binding = FLanguageBinding(view as ConstraintLayout, flAdContainer, ivBack, rvList, tvTitle)

						return binding.root
					}
				}
			}
		}
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.tvTitle.setText(R.string.language)

		// The list is not reversed, so item 0 sits at the top.
		val manager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
		binding.rvList.layoutManager = manager
		binding.rvList.adapter = adapter

		binding.ivBack.setOnClickListener(BackClickListener(this))

		// The listener is assigned after the adapter is attached to the list, and the handler
		// keeps a reference to this fragment.
		adapter.listener = LanguageItemClickHandler(this)

		// AdObserver is registered before launchDataLoad starts and stops receiving updates once
		// the view is destroyed.
		viewModel.ads.observe(viewLifecycleOwner, Observer(AdObserver(this)))

		// The job receives the view model and null, and launchDataLoad runs it.
		viewModel.launchDataLoad(LoadLanguagesJob(viewModel, null))
	}

	override fun getScreenName(): String = "language"

	companion object {
		const val defaultIndex = 0
	}
}
