// Stand-in for the Google User Messaging Platform (UMP) SDK class of this name, not the SDK: the
// SDK is not served here. It holds only the members this project calls.
package com.google.android.ump;

public final class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static final class Builder {

        public Builder() {
        }

        /** Accepted and not used: the stand-in asks for no consent. */
        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
