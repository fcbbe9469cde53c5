/*
 * Shows a list of WordItem entries in a RecyclerView, using one of two row layouts chosen by the
 * compact flag passed to the constructor. Compact rows show the Arabic and English text, and full
 * rows also show the Turkish text. A tap on either kind of row speaks that item's English text
 * through SpeechHelper, wrapped in AppActions.runWithViewDisabled with the tapped view. A null
 * items list is treated as empty, so the adapter reports zero rows.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import binding.CompactBinding;
import binding.WordItemBinding;

import com.pririno.turkish.helpers.AppActions;
import com.pririno.turkish.helpers.SpeechHelper;

import java.util.ArrayList;

import com.pririno.turkish.R;
import common.ItemViewHolder;
import models.WordItem;

public final class CompactListAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * The elements are cast to WordItem only when a row is bound, so an element of any other type
     * fails at bind time rather than at construction.
     */
    private final ArrayList items;
    /**
     * This flag is fixed at construction and selects both the layout inflated in
     * onCreateViewHolder and the binding class used in bindHolder, so those two choices must stay
     * in agreement.
     */
    private final boolean compact;

    public CompactListAdapter(Context context, ArrayList items, boolean compact) {
        this.context = context;
        this.items = items;
        this.compact = compact;
    }

    private static final void onItemClick(WordItem word, View view) {
        // The English text is spoken through runWithViewDisabled. A null item passes null to speak.
        AppActions.instance.runWithViewDisabled(view, () -> playItemText(word));
    }

    private static final void playItemText(WordItem word) {
        SpeechHelper.instance.speak(word != null ? word.getEnglish() : null);
    }

    /**
     * Compact rows speak the English text, just as full rows do, and not the Arabic text they also
     * display.
     */
    private static final void onCompactClick(WordItem word, View view) {
        AppActions.instance.runWithViewDisabled(view, () -> playCompactText(word));
    }

    private static final void playCompactText(WordItem word) {
        SpeechHelper.instance.speak(word != null ? word.getEnglish() : null);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // compact_item must hold the views that CompactBinding reads, and full_item must hold the
        // views that WordItemBinding reads.
        int layoutRes = this.compact ? R.layout.compact_item : R.layout.full_item;
        View view = LayoutInflater.from(this.context).inflate(layoutRes, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        ArrayList list = this.items;
        // A null list gives zero rows, so RecyclerView binds no rows and the null-list branches in
        // bindHolder are not reached through it.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder instances.
        bindHolder((ItemViewHolder) holder, position);
    }

    public void bindHolder(ItemViewHolder holder, int position) {
        if (this.compact) {
            CompactBinding binding = CompactBinding.bind(holder.itemView);
            ArrayList list = this.items;
            WordItem wordItem2 = list != null ? (WordItem) list.get(position) : null;
            TextView textView = binding.arabic;
            textView.setText(wordItem2 != null ? wordItem2.getArabic() : null);
            TextView textView2 = binding.english;
            textView2.setText(wordItem2 != null ? wordItem2.getEnglish() : null);
            // The listener captures this row's item, and rebinding a recycled view replaces the
            // listener, so a tap speaks the item currently shown.
            binding.getRoot().setOnClickListener(view -> onCompactClick(wordItem2, view));
            return;
        }
        WordItemBinding binding2 = WordItemBinding.bind(holder.itemView);
        ArrayList list2 = this.items;
        WordItem wordItem = list2 != null ? (WordItem) list2.get(position) : null;
        binding2.turkish.setText(wordItem != null ? wordItem.getTurkish() : null);
        binding2.arabic.setText(wordItem != null ? wordItem.getArabic() : null);
        binding2.english.setText(wordItem != null ? wordItem.getEnglish() : null);
        binding2.getRoot().setOnClickListener(view -> onItemClick(wordItem, view));
    }
}
