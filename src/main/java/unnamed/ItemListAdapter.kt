package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixdedex.status.data.remote.entities.enums.StatusListType
import com.ixdedex.status.keeper.R

/** The SHORTS list's row of list types; a tap on one hands its type on. */
class ItemListAdapter(private val onTypeSelected: (StatusListType) -> Unit) :
    ListAdapter<StatusListType, ItemListAdapter.TypeViewHolder>(object : DiffUtil.ItemCallback<StatusListType>() {
        override fun areItemsTheSame(oldItem: StatusListType, newItem: StatusListType) = oldItem == newItem
        override fun areContentsTheSame(oldItem: StatusListType, newItem: StatusListType) = oldItem == newItem
    }) {

    class TypeViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TypeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.i_list_type, parent, false) as TextView)

    override fun onBindViewHolder(holder: TypeViewHolder, position: Int) {
        val type = getItem(position)
        holder.textView.text = type.name.lowercase()
        holder.textView.setOnClickListener { _: View -> onTypeSelected(type) }
    }
}
