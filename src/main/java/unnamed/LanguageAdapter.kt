package unnamed

import com.ixdedex.status.keeper.databinding.ILanguageBinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ixdedex.status.data.remote.entities.LanguageBean
import com.ixdedex.status.data.remote.entities.enums.LanguageType
import com.ixdedex.status.keeper.R

/**
 * This class is a RecyclerView adapter for language items. It is used to display a list of language items in a RecyclerView.
 * The adapter uses DiffUtil for efficient rendering of the RecyclerView items.
 */
class LanguageAdapter : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {
    /**
     * This object extends the DiffUtil.ItemCallback class and is used to calculate the differences between two non-null items in a list.
     * It is used by the AsyncListDiffer class to update the RecyclerView when the data set changes.
     * It defines areItemsTheSame and areContentsTheSame methods to check if two items are the same and if they have the same contents.
     */
    companion object {
        val diffCallback: DiffUtil.ItemCallback<LanguageBean> = object : DiffUtil.ItemCallback<LanguageBean>() {
            override fun areContentsTheSame(
                oldItem: LanguageBean,
                newItem: LanguageBean,
            ): Boolean {
                // Any difference in equality, such as a flipped isSelected, makes the matched row
                // rebind so its icon updates.
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: LanguageBean,
                newItem: LanguageBean,
            ): Boolean {
                // Rows are matched by language type only, so two beans with the same type count as
                // one row and a changed selection rebinds that row instead of replacing it.
                return oldItem.type == newItem.type
            }
        }
    }

    /**
     * While null, clicks are ignored.
     */
    var listener: OnLanguageClickListener? = null
    /**
     * Lists must go through differ.submitList; the callback sends the resulting insert, remove,
     * move and change notifications to this adapter.
     */
    val differ = AsyncListDiffer<LanguageBean>(
        AdapterListUpdateCallback(this),
        AsyncDifferConfig.Builder<LanguageBean>(diffCallback).build(),
    )

    /**
     * This interface is used to handle click events on language items.
     * The onItemClick method receives the clicked item and its position.
     */
    interface OnLanguageClickListener {
        fun onItemClick(item: LanguageBean, position: Int)
    }

    /**
     * This method is called by the RecyclerView to create a ViewHolder for each item in the dataset.
     * It is used to inflate the layout for each item and return a ViewHolder that contains the inflated view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.i_language, parent, false)
        // Id reported in the exception if a required child view is missing
        var missingId = R.id.b_item
        val button = ViewBindings.findChildViewById<Button>(view, R.id.b_item)
        if (button != null) {
            missingId = R.id.iv_item
            val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_item)
            if (imageView != null) {
                missingId = R.id.tv_item
                val textView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_item)
                if (textView != null) {
                    // The layout root must be a ConstraintLayout, or this cast throws.
                    val binding = ILanguageBinding(view as ConstraintLayout, button, imageView, textView)
                    return LanguageViewHolder(binding)
                }
            }
        }
        // By this point missingId names the first child that was not found, because it is updated
        // before each lookup.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * This method is called by the RecyclerView to bind data to a ViewHolder.
     * It is used to set the data for each item in the dataset and handle click events on the items.
     */
    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = differ.currentList[position]

        // The when has no else branch, so adding a LanguageType value will not compile until a
        // label is added here. Labels are fixed strings in each language's own script, not string
        // resources.
        holder.binding.textView.text = when (item.type) {
            LanguageType.ENGLISH -> "English"
            LanguageType.SPANISH -> "Espa\u00f1ol"
            LanguageType.PORTUGUESE -> "Portugu\u00eas"
            LanguageType.INDONESIAN -> "Indonesia"
            LanguageType.HINDI -> "\u0939\u093f\u0928\u094d\u0926\u0940"
            LanguageType.RUSSIAN -> "\u0420\u0443\u0441\u0441\u043a\u0438\u0439"
            LanguageType.PERSIAN -> "\u0641\u0627\u0631\u0633\u06cc"
            LanguageType.FRENCH -> "Fran\u00e7ais"
        }
        if (item.isSelected) {
            holder.binding.imageView.setImageResource(R.drawable.ic_choice)
        } else {
            holder.binding.imageView.setImageResource(R.drawable.ic_unchoice)
        }

        holder.binding.button.setOnClickListener {
            // The click reports the item and position captured at this bind.
            listener?.onItemClick(item, position)
        }
    }

    override fun getItemCount() = differ.currentList.size

    /**
     * This class is a ViewHolder for language items. It is used to bind the data for each item to the UI elements in the RecyclerView.
     * It is initialized with an ILanguageBinding object, which contains the UI elements for each item.
     */
    class LanguageViewHolder(val binding: ILanguageBinding) :
        RecyclerView.ViewHolder(binding.root)
}
