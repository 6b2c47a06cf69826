// Stands in for a reCAPTCHA action (only uncalled code needs it).
package com.google.android.recaptcha;

public class RecaptchaAction {
}
