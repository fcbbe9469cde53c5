// Stand-in for the Google User Messaging Platform (UMP) SDK class of this name, not the SDK: the
// SDK is not served here. It holds only the members this project calls.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        /** formError is null when there was no error. */
        void onConsentFormDismissed(FormError formError);
    }
}
