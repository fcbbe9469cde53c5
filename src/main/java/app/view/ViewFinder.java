package app.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * ViewFinder — the typed child lookup every binding calls.
 */
public final class ViewFinder {

    private ViewFinder() {}

    /**
     * Looks the id up in root and its descendants, root itself included. A missing id gives null.
     * The cast is unchecked here, so a view of another class fails with ClassCastException where
     * the caller assigns it.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(@NonNull View root, int id) {
        return (T) root.findViewById(id);
    }
}
