// Stand-in for the Google User Messaging Platform (UMP) SDK class of this name, not the SDK: the
// SDK is not served here. It holds only the members this project calls.
package com.google.android.ump;

public class FormError {

    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
