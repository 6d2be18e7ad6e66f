// Stands in for reCAPTCHA Enterprise's RecaptchaAction (an AAR from Google's Maven repository): the
// named action a token is asked for.
package com.google.android.recaptcha;

public final class RecaptchaAction {
    private final String action;

    public RecaptchaAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
