/*
 * Parses a link with Uri and reads its oobCode and mode query parameters. When both are non-empty,
 * it pairs the code with the int constant that typeOf picks for the mode.
 */
package io.selmetor.spring.auth3;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * Reads an action-code link: its one-time code and the operation its mode names.
 */
public class SignInMethodResolver {
    public static final int PASSWORD_RESET = 0;
    public static final int VERIFY_EMAIL = 1;
    public static final int RECOVER_EMAIL = 2;
    public static final int OTHER = 3;
    public static final int EMAIL_SIGNIN = 4;

    public final String code;
    public final int type;

    public SignInMethodResolver(String code, int type) {
        this.code = code;
        this.type = type;
    }

    /** Null when the link has no code or no mode. */
    @Nullable
    public static SignInMethodResolver resolve(String link) {
        Uri uri = Uri.parse(link);
        String code;
        String mode;
        try {
            code = uri.getQueryParameter("oobCode");
            mode = uri.getQueryParameter("mode");
        } catch (UnsupportedOperationException notHierarchical) {
            return null;
        }
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(mode)) {
            return null;
        }
        return new SignInMethodResolver(code, typeOf(mode));
    }

    /**
     * Unknown modes map to OTHER (3). resolve only calls this after its emptiness check, so mode
     * is never null here, where a null switch would throw.
     */
    static int typeOf(String mode) {
        switch (mode) {
            case "resetPassword":
                return PASSWORD_RESET;
            case "verifyEmail":
                return VERIFY_EMAIL;
            case "recoverEmail":
                return RECOVER_EMAIL;
            case "signIn":
                return EMAIL_SIGNIN;
            default:
                return OTHER;
        }
    }

    public int getType() {
        return type;
    }
}
