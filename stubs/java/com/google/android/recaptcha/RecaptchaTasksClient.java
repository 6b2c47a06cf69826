// Stands in for the reCAPTCHA client (only uncalled code needs it).
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;

public class RecaptchaTasksClient {
    public Task executeTask(RecaptchaAction action) {
        return null;
    }
}
