package common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A plain holder for list rows; the adapters bind its itemView themselves.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
