/*
 * RecyclerView view holder that keeps a BannerLayoutBinding and uses its root view as the item
 * view.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder(val binding: BannerLayoutBinding) : RecyclerView.ViewHolder(binding.root)
