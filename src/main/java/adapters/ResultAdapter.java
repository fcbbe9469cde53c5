/*
 * Fills a RecyclerView with quiz results from a list the caller owns. onCreateViewHolder inflates
 * R.layout.result_item into a plain ItemViewHolder. onBindViewHolder then finds the three
 * TextViews in that row on every bind, fills them from the ResultItem at the position, and colours
 * the row.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pririno.turkish.R;

import java.util.ArrayList;

import common.ItemViewHolder;
import model.ResultItem;

/**
 * One row per answered question: the question, the correct answer and the user's answer. A right
 * answer gives the row a light green background, a wrong one a light red one; the text stays dark.
 */
public final class ResultAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final ArrayList<ResultItem> items;

    public ResultAdapter(Context context, ArrayList<ResultItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResultItem item = this.items.get(position);
        View row = holder.itemView;
        TextView question = row.findViewById(R.id.resultQuestion);
        TextView correct = row.findViewById(R.id.resultCorrect);
        TextView user = row.findViewById(R.id.resultUser);
        question.setText(item.getQuestion());
        // Both answers go through formatted label strings, and orEmpty passes an empty string
        // instead of a null answer.
        correct.setText(this.context.getString(R.string.result_correct_label, orEmpty(item.getCorrectAnswer())));
        user.setText(this.context.getString(R.string.result_user_label, orEmpty(item.getUserAnswer())));
        // Both branches set a colour because recycled rows keep the background of the item they
        // showed before.
        if (item.getCorrect()) {
            row.setBackgroundColor(Color.rgb(232, 245, 233));
        } else {
            row.setBackgroundColor(Color.rgb(255, 235, 238));
        }
    }

    private static String orEmpty(String text) {
        return text != null ? text : "";
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the row itself; parent still
        // supplies the layout params.
        View view = LayoutInflater.from(this.context).inflate(R.layout.result_item, parent, false);
        return new ItemViewHolder(view);
    }
}
