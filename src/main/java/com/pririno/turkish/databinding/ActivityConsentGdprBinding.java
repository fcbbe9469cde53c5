/*
 * Binds the consent screen's layout to typed references: inflate builds the view tree with no
 * parent and passes it to bind, which looks up the consent text, the accept button and the policy
 * button under the given root and keeps them with the root cast to ScrollView. A caller gets
 * either all three references or an exception. bind stops at the first lookup that comes back
 * null, and the exception carries that view's resource name.
 */
package com.pririno.turkish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pririno.turkish.R;
import app.view.ViewFinder;

/**
 * ActivityConsentGdprBinding — view binding for the consent screen: the consent text and two
 * buttons.
 */
public final class ActivityConsentGdprBinding {

    /* ---------------- root ---------------- */
    private final ScrollView root;

    /* ---------------- id refs ---------------- */
    public final TextView consentText;
    public final Button   acceptButton;
    public final Button   policyButton;

    /* ---------------- constructor ---------------- */
    private ActivityConsentGdprBinding(ScrollView root,
                                       TextView consentText,
                                       Button acceptButton,
                                       Button policyButton) {
        this.root         = root;
        this.consentText  = consentText;
        this.acceptButton = acceptButton;
        this.policyButton = policyButton;
    }

    /* ---------------- factory ---------------- */
    @NonNull
    public static ActivityConsentGdprBinding bind(@NonNull View view) {
        // Lookups run as text, accept, policy; id names the first missing one.
        int id = R.id.consentText;
        // A null here leaves id holding the consentText id, so the message names it and the two
        // button lookups never run.
        TextView text = ViewFinder.find(view, id);
        if (text != null) {

            id = R.id.acceptButton;
            Button accept = ViewFinder.find(view, id);
            if (accept != null) {

                id = R.id.policyButton;
                Button policy = ViewFinder.find(view, id);
                if (policy != null) {

                    // The cast runs only after all three lookups succeed. A root that is not a
                    // ScrollView therefore throws ClassCastException, not the missing-view
                    // message.
                    return new ActivityConsentGdprBinding(
                            (ScrollView) view, text, accept, policy);
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name, so the failure shows a
        // readable name instead of a number.
        throw new NullPointerException(
                "Missing required view with ID: " +
                        view.getResources().getResourceName(id));
    }

    @NonNull
    public static ActivityConsentGdprBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is not attached; setContentView attaches it.
        View view = inflater.inflate(R.layout.activity_consent_gdpr, null, false);
        // A layout that lacks any of the three ids fails here, with bind's NullPointerException.
        return bind(view);
    }

    /* ---------------- accessor ---------------- */
    @NonNull
    public ScrollView getRoot() { return root; }
}
