// Stands in for reCAPTCHA Enterprise's RecaptchaTasksClient (an AAR from Google's Maven
// repository): runs an action and gives its token.
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;

public interface RecaptchaTasksClient {
    Task<String> executeTask(RecaptchaAction action);
}
