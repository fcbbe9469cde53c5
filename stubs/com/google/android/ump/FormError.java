// Stand-in for the Google User Messaging Platform (UMP) SDK class of this name, not the SDK: the
// SDK is not served here. It holds only the members this project calls.
package com.google.android.ump;

public class FormError {

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
