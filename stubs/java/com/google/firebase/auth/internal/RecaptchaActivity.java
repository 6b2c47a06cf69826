// Stands in for the Firebase reCAPTCHA screen's logger holder (only uncalled code needs it).
package com.google.firebase.auth.internal;

import authsupport.AppCheckLogger;

public class RecaptchaActivity {
    public static AppCheckLogger e;
}
