// Stands in for the Firebase sign-in screen's logger holder (only uncalled code needs it).
package com.google.firebase.auth.internal;

import authsupport.AppCheckLogger;

public class GenericIdpActivity {
    public static AppCheckLogger e;
}
