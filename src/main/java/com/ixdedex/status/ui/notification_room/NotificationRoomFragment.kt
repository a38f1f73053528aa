/*
 * Shows a single notification room. onCreateView builds the view binding by hand and fails with
 * the ID of the first view it cannot find. onViewCreated then fills the header with the room
 * entity's title and a circular avatar, and sets up a reversed vertical message list. It also
 * wires the back button and scroll listener, and starts loading messages. The binding is lateinit,
 * so onCreateView must succeed before onViewCreated reads it. Messages reach RoomMessagesObserver
 * through roomViewModel.messages, observed under the view lifecycle, and createTime is set before
 * load is called.
 */
package com.ixdedex.status.ui.notification_room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixdedex.status.adapter.NotificationRoomAdapter
import com.ixdedex.status.keeper.R
import unnamed.BaseFragment
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import unnamed.FragmentNotificationRoomBinding
import unnamed.MessagesRecoverViewModel
import unnamed.NotificationRoomArgs
import unnamed.NotificationRoomNavigator
import unnamed.RoomMessagesObserver
import unnamed.RoomScrollListener
import unnamed.RoomViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import unnamed.SpacingItemDecoration
import unnamed.StatusBarUtil
import androidx.viewbinding.ViewBindings as ViewBindingUtils
import unnamed.ViewClickExtensions
import org.koin.androidx.viewmodel.ext.android.getViewModel

class NotificationRoomFragment : BaseFragment() {

	lateinit var binding: FragmentNotificationRoomBinding


	/**
	 * Navigation arguments are parsed by navArgs on first access. Their roomEntity supplies the
	 * title, avatar path, timestamps and package name used in onViewCreated.
	 */
	val viewModel by navArgs<NotificationRoomArgs>()
	/**
	 * This view model is shared through Koin and scoped to the host activity, not this fragment.
	 * LazyThreadSafetyMode.NONE skips locking, and both lazy view models are first read in
	 * onViewCreated.
	 */
	val sharedViewModel: MessagesRecoverViewModel by lazy(LazyThreadSafetyMode.NONE) {
		getSharedViewModel(qualifier = null, clazz = MessagesRecoverViewModel::class, parameters = null)
	}
	val roomViewModel: RoomViewModel by lazy(LazyThreadSafetyMode.NONE) {
		getViewModel(qualifier = null, clazz = RoomViewModel::class, parameters = null)
	}

	/**
	 * The lazy delegate defers requireActivity, which throws if the fragment is detached, until
	 * its first use in onViewCreated.
	 */
	val adapter by lazy { NotificationRoomAdapter(requireActivity()) }

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val view = inflater.inflate(R.layout.f_notification_room, container, false)
		// missingId is updated before each lookup, so the exception at the end names the first
		// absent view. For example, if iv_avatar and iv_back exist but rv_message does not, it
		// reports rv_message.
		var missingId = R.id.iv_avatar
		val ivAvatar = ViewBindingUtils.findChildViewById(view, R.id.iv_avatar) as ImageView?
		if (ivAvatar != null) {
			missingId = R.id.iv_back
			val ivBack = ViewBindingUtils.findChildViewById(view, R.id.iv_back) as ImageView?
			if (ivBack != null) {
				// The root is cast to ConstraintLayout and passed to the binding twice, as the
				// root and as a layout field. A root of any other type throws ClassCastException
				// here.
				val rootLayout = view as ConstraintLayout
				missingId = R.id.rv_message
				val rvMessage = ViewBindingUtils.findChildViewById(view, R.id.rv_message) as RecyclerView?
				if (rvMessage != null) {
					missingId = R.id.tv_title
					val tvTitle = ViewBindingUtils.findChildViewById(view, R.id.tv_title) as TextView?
					if (tvTitle != null) {
						binding = FragmentNotificationRoomBinding(rootLayout, ivAvatar, ivBack, rootLayout, rvMessage, tvTitle)

						return binding.root
					}
				}
			}
		}
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		StatusBarUtil.changeStatusBarCol(
			requireActivity(),
			ContextCompat.getColor(requireContext(), R.color.white),
			true
		)

		binding.tvTitle.text = viewModel.roomEntity.title
		val ivAvatar = binding.ivAvatar
		// The avatar's current drawable stays as the placeholder while Glide loads imageFilePath,
		// and CircleCrop makes the result circular.
		Glide.with(ivAvatar.context)
			.load(viewModel.roomEntity.imageFilePath)
			.placeholder(ivAvatar.drawable)
			.transform(CircleCrop())
			.into(ivAvatar)

		binding.rvMessage.adapter = adapter
		// With reverseLayout set to true, item 0 is drawn at the bottom and the list fills upward.
		binding.rvMessage.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, true)
		// toInt truncates the dimension, so 12.7 px becomes 12.
		val spaceDecoration = SpacingItemDecoration(
			resources.getDimension(R.dimen.notification_room_message_margin_linear).toInt()
		)
		binding.rvMessage.addItemDecoration(spaceDecoration)

		ViewClickExtensions.bindClick(binding.ivBack, this, NotificationRoomNavigator(this))

		binding.rvMessage.addOnScrollListener(RoomScrollListener(this, binding))

		// load messages
		val firstLoadTime = viewModel.roomEntity.createTime
		// This is set before the observer is attached and before load is called.
		roomViewModel.createTime = firstLoadTime

		// Tying the observer to viewLifecycleOwner stops updates once the view is destroyed, so
		// they never reach a stale binding.
		roomViewModel.messages.observe(viewLifecycleOwner, Observer(RoomMessagesObserver(this, roomViewModel)))
		// only makes sure the shared view model is created
		sharedViewModel
		roomViewModel.load(
			viewModel.roomEntity.packageName,
			viewModel.roomEntity.title,
			viewModel.roomEntity.postTime
		)
	}

	override fun getScreenName(): String = "notification_room"

}
