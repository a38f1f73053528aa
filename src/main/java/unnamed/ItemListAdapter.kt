/*
 * Shows a list of tag strings, each row an inflated i_list_type TextView. DiffUtil compares tags
 * by equality, so a tag is both its identity and its content.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixdedex.status.keeper.R

/** The SHORTS list's row of hot-status tags; a tap on one hands its tag on. */
class ItemListAdapter(private val onTagSelected: (String) -> Unit) :
    ListAdapter<String, ItemListAdapter.TypeViewHolder>(object : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }) {

    // The holder keeps the row's TextView, which is also its item view.
    class TypeViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    // The cast requires i_list_type's root to be a TextView.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TypeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.i_list_type, parent, false) as TextView)

    override fun onBindViewHolder(holder: TypeViewHolder, position: Int) {
        val tag = getItem(position)
        holder.textView.text = tag
        /**
         * The listener is set anew on each bind and captures this position's tag, so a recycled
         * row reports the tag it now shows.
         */
        holder.textView.setOnClickListener { _: View -> onTagSelected(tag) }
    }
}
