package io.selmetor.spring.auth5;

/**
 * Producer of app-verification tokens (Play Integrity or reCAPTCHA) for phone sign-in; it keeps
 * the Cloud project number the Integrity token is requested for.
 */
public final class SignInProvider {
    static final String LOG_TAG = "SignInProvider";

    public String cloudProjectNumber;

    public static String getLogTag() {
        return LOG_TAG;
    }

    public static void setCloudProjectNumber(SignInProvider provider, String cloudProjectNumber) {
        provider.cloudProjectNumber = cloudProjectNumber;
    }
}
