package unnamed

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixdedex.status.adapter.WhatsAppAdapter
import com.ixdedex.status.adapter.WhatsAppAdapter2
import com.ixdedex.status.data.local.entities.NotificationRoom
import com.ixdedex.status.data.local.entities.SnackBarMessage
import com.ixdedex.status.data.local.entities.WhatsAppInfoEntity
import com.ixdedex.status.holder.message_recover.RoomHolder
import com.ixdedex.status.holder.message_recover.selet_whatsapp.WhatsApp2Holder
import com.ixdedex.status.holder.message_recover.selet_whatsapp.WhatsAppHolder
import com.ixdedex.status.keeper.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

/* The click handlers and observers of MessagesRecoverFragment's chat list. */

/** A tap on a chat row hands the row's chat to the adapter's callback. */
class RoomHolderClickListener(private val holder: RoomHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val room = holder.data ?: return
        holder.roomCallback(room, holder.bindingAdapterPosition)
    }
}

/** Opens the tapped chat (main_dest_to_notification_room, argument "room_entity"). */
class RoomClickListener(private val fragment: MessagesRecoverFragment) : (NotificationRoom, Int) -> Unit {
    override fun invoke(room: NotificationRoom, position: Int) {
        fragment.findNavController().navigate(R.id.main_dest_to_notification_room, bundleOf("room_entity" to room.entity))
    }
}

object PermissionObserver : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        Log.d("MessagesRecover", "notification access granted: $granted")
    }
}

/** Access and a WhatsApp are there: the permission dialog is no longer needed. */
class RefreshedObserver(private val fragment: MessagesRecoverFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.settingsHolder?.dismissAllowingStateLoss()
        fragment.settingsHolder = null
    }
}

class LoadingObserver(private val binding: FMessagesRecoverBinding) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        binding.srlList.isRefreshing = loading
    }
}

object WhatsAppListObserver : (List<WhatsAppInfoEntity>) -> Unit {
    override fun invoke(list: List<WhatsAppInfoEntity>) {
        Log.d("MessagesRecover", "enabled WhatsApp apps: ${list.map { it.packageName }}")
    }
}

class EventsObserver(private val fragment: MessagesRecoverFragment) : (SnackBarMessage) -> Unit {
    override fun invoke(message: SnackBarMessage) {
        val resource = message.resource
        val text = if (resource is Int) fragment.getString(resource) else resource.toString()
        Toast.makeText(fragment.requireContext(), text, Toast.LENGTH_SHORT).show()
    }
}

/** Shows the list, or the empty view saying what is missing. */
class StateObserver(private val binding: FMessagesRecoverBinding) : (MessagesRecoverViewModel.RecoverState) -> Unit {
    override fun invoke(state: MessagesRecoverViewModel.RecoverState) {
        val list = state == MessagesRecoverViewModel.RecoverState.LIST
        binding.srlList.isVisible = list
        binding.clEmpty.isVisible = !list
        binding.clSelectedWhatsappName.isVisible = state != MessagesRecoverViewModel.RecoverState.NO_PERMISSION
        binding.vEmptyAdd.isVisible = state != MessagesRecoverViewModel.RecoverState.EMPTY_WITH_ENABLE_WHATSAPPS
        binding.tvEmptyAdd.isVisible = binding.vEmptyAdd.isVisible
        when (state) {
            MessagesRecoverViewModel.RecoverState.NO_PERMISSION -> {
                binding.tvEmptyTitle.setText(R.string.messages_recover_no_permission_title)
                binding.tvEmptyDesc.setText(R.string.messages_recover_no_permission_desc)
                binding.tvEmptyAdd.setText(R.string.messages_recover_enable)
            }
            MessagesRecoverViewModel.RecoverState.EMPTY_WITH_NO_ENABLE_WHATSAPP -> {
                binding.tvEmptyTitle.setText(R.string.messages_recover_empty_title)
                binding.tvEmptyDesc.setText(R.string.messages_recover_select_whatsapp)
                binding.tvEmptyAdd.setText(R.string.messages_recover_select_whatsapp)
            }
            else -> {
                binding.tvEmptyTitle.setText(R.string.messages_recover_empty_title)
                binding.tvEmptyDesc.setText(R.string.messages_recover_empty_desc)
            }
        }
    }
}

/** A message was stored while the list is open: reload it. */
class RoomsObserver(private val fragment: MessagesRecoverFragment) : (Long) -> Unit {
    override fun invoke(time: Long) {
        fragment.viewModel.refresh()
    }
}

object StickerClickListeners {
    /** Taps on the settings bar itself go nowhere else. */
    val settingsRootClick = View.OnClickListener { }

    /** The WhatsApp icon opens the picker like the rest of its row. */
    val whatsAppIconClick = View.OnClickListener { (it.parent as View).performClick() }

    /** A tap on a sticker of a pack's grid does nothing more. */
    val defaultListener = View.OnClickListener { }
}

/** The system screen where the user turns on notification access for NotiSaverService. */
class OpenSettingsAction(private val fragment: MessagesRecoverFragment) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
    }
}

/** The empty view's button: the dialog that turns on access or picks a WhatsApp. */
class DismissDialogAction(private val fragment: MessagesRecoverFragment) : () -> Unit {
    override fun invoke() {
        val dialog = MessagesRecoverPermissionDialog()
        dialog.onEnableCallback = OpenSettingsAction(fragment)
        dialog.onSkipCallback = {
            dialog.dismissAllowingStateLoss()
            MessagesRecoverFragment.showPopup(fragment, fragment.binding.clSelectWhatsapp)
        }
        fragment.settingsHolder = dialog
        dialog.show(fragment.childFragmentManager, dialog.getDialogTag())
    }
}

class WhatAppItemBinder(private val fragment: MessagesRecoverFragment) : () -> Unit {
    override fun invoke() {
        fragment.mainViewModel.showDrawerLayout()
    }
}

/** Picks the WhatsApp app whose chats are listed. */
class PopupCallback(private val fragment: MessagesRecoverFragment) : (WhatsAppInfoEntity) -> Unit {
    override fun invoke(entity: WhatsAppInfoEntity) {
        PreferenceStore.get("pref_settings").edit().putString("messages_recover_whatsapp_package_name", entity.packageName).apply()
        fragment.popup?.dismiss()
        fragment.viewModel.refresh()
    }
}

/**
 * The WhatsApp picker, a drop-down: the kept apps, to choose whose chats show (WhatsAppAdapter2),
 * then every known app with a check box that keeps its messages or not (WhatsAppAdapter, stored
 * in messages_recover_enable_whatsapp_cache by enableWhatsAppCoroutine; NotiSaverService reads it).
 */
class WhatsAppPopup(
    context: Context,
    fragment: MessagesRecoverFragment,
    viewModel: MessagesRecoverViewModel,
    callback: (WhatsAppInfoEntity) -> Unit
) : PopupWindow(LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true) {
    private val historyViewModel = fragment.getViewModel(clazz = NotificationHistoryViewModel::class)
    val shownAdapter = WhatsAppAdapter2(fragment.viewLifecycleOwner) { entity, _ -> callback(entity) }
    val keptAdapter = WhatsAppAdapter(fragment.viewLifecycleOwner) { enable, index ->
        historyViewModel.launchDataLoad {
            enableWhatsAppCoroutine(historyViewModel, index, enable)
            viewModel.refresh()
        }
    }
    private val shownObserver = Observer<List<WhatsAppInfoEntity>> { shownAdapter.submitList(it) }
    private val keptObserver = Observer<List<WhatsAppInfoEntity>> { keptAdapter.submitList(it) }

    init {
        listOf(shownAdapter, keptAdapter).forEach {
            (contentView as LinearLayout).addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = it
            })
        }
        viewModel.whatsAppList.observe(fragment.viewLifecycleOwner, shownObserver)
        historyViewModel.history.observe(fragment.viewLifecycleOwner, keptObserver)
        setOnDismissListener {
            viewModel.whatsAppList.removeObserver(shownObserver)
            historyViewModel.history.removeObserver(keptObserver)
        }
        historyViewModel.launchDataLoad {
            val kept = historyViewModel.notiHistoryRepository.getEnableWhatsAppList().map { it.packageName }
            historyViewModel.launchUi {
                historyViewModel.mutableHistory.value = KnownWhatsAppPackages.apps.map { WhatsAppInfoEntity(it.packageName, it.name, it.packageName in kept) }
            }
        }
    }
}

/** A tap on a row of the picker's check-box list turns keeping that app's messages on or off. */
class WhatsAppHolderClickListener(private val holder: WhatsAppHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val entity = holder.data ?: return
        holder.selectCallback?.invoke(!entity.isSelected, holder.bindingAdapterPosition)
    }
}

/** A tap on a kept app shows its chats. */
class WhatsApp2HolderClickListener(private val holder: WhatsApp2Holder) : View.OnClickListener {
    override fun onClick(v: View) {
        val entity = holder.data ?: return
        holder.selectCallback?.invoke(entity, holder.bindingAdapterPosition)
    }
}
