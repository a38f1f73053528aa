/*
 * Gives a NotificationItemBinding its i_status layout names by casting its generic fields to
 * concrete view types; each getter casts anew on every read.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView

// The views of an i_status binding (NotificationItemBinding type 2) under their layout ids.
val NotificationItemBinding.root: View get() = rootView as View
/**
 * These casts throw ClassCastException when the field holds a view of another class.
 */
val NotificationItemBinding.ivImage: AppCompatImageView get() = imageIcon as AppCompatImageView
val NotificationItemBinding.ivPlayIcon: AppCompatImageView get() = playIcon as AppCompatImageView
val NotificationItemBinding.ivVideoTag: AppCompatImageView get() = videoTagIcon as AppCompatImageView
val NotificationItemBinding.ivDownload: ImageView get() = downloadIcon as ImageView
val NotificationItemBinding.ivSendToWa: ImageView get() = sendIcon as ImageView
val NotificationItemBinding.ivWa: ImageView get() = waIcon as ImageView
val NotificationItemBinding.tvUsername: TextView get() = usernameView as TextView
val NotificationItemBinding.tvShareCount: TextView get() = shareCountView as TextView
val NotificationItemBinding.tvSourceType: TextView get() = sourceTypeView as TextView
/**
 * The three divider getters only cast to View, so they fail only if the field is not a View at
 * all.
 */
val NotificationItemBinding.vCard: View get() = cardDivider as View
val NotificationItemBinding.vDownload: View get() = downloadDivider as View
val NotificationItemBinding.vSendToWa: View get() = sendDivider as View
