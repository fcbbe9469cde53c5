/*
 * Lists strings from a list the caller owns. onCreateViewHolder inflates the platform one-line
 * item layout, and onBindViewHolder writes the string at the position into its text1 view.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import common.ItemViewHolder;

/**
 * Shows each string as one plain text row (android.R.layout.simple_list_item_1). A tap does
 * nothing.
 */
public final class StringAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Held by reference and read on each getItemCount call, so the caller must notify the adapter
     * after changing it.
     */
    private final ArrayList<String> items;

    public StringAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // text1 is found anew on each bind because only itemView is used from the holder.
        TextView text = holder.itemView.findViewById(android.R.id.text1);
        text.setText(this.items.get(position));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false);
        return new ItemViewHolder(view);
    }
}
