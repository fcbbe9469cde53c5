package review

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pririno.turkish.R
import binding.RowItemBinding
import com.pririno.turkish.helpers.AppActions
import common.ItemViewHolder
import org.json.JSONArray

/**
 * A numbered list of story titles. Each entry of the array is itself an array of three strings,
 * the shape of raw/stories; element 2 is shown as the title. A tap hands the entry and its story
 * row id (position + 1, as ContentFragment counts stories) to the listener.
 */
class JsonTitleAdapter(
    private val context: Context,
    array: JSONArray,
    private val listener: Listener
) : RecyclerView.Adapter<ItemViewHolder>() {

    interface Listener {
        fun onSelected(title: List<String>, index: Int?)
    }

    private val titles: List<List<String>> = (0 until array.length()).map { i ->
        val entry = array.getJSONArray(i)
        (0 until entry.length()).map { entry.getString(it) }
    }

    override fun getItemCount() = titles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(
        LayoutInflater.from(context).inflate(R.layout.row_item, parent, false)
    )

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val binding = RowItemBinding.bind(holder.itemView)
        val title = titles[position]
        val rowId = position + 1
        binding.titleText.text = title[2]
        binding.numberText.text = rowId.toString()
        // Even rows are white with the brighter red, odd rows light grey with the darker red.
        if (position % 2 == 0) {
            binding.titleText.setBackgroundColor(Color.WHITE)
            binding.numberText.setBackgroundColor(Color.rgb(236, 80, 80))
        } else {
            binding.titleText.setBackgroundColor(Color.rgb(245, 245, 245))
            binding.numberText.setBackgroundColor(Color.rgb(187, 64, 64))
        }
        binding.row.setOnClickListener {
            AppActions.instance.runWithViewDisabled(it) { listener.onSelected(title, rowId) }
        }
    }
}
