/*
 * Turns raw enrollment records into phone-factor or TOTP factor info objects, dropping records
 * that match neither shape.
 */
package io.selmetor.spring.auth5;

import android.text.TextUtils;

import com.google.android.gms.internal.firebase_auth_api.zzady;
import com.google.android.gms.internal.firebase_auth_api.zzaet;

import io.selmetor.spring.auth3.EnrollmentInfo;
import io.selmetor.spring.auth3.PhoneFactorInfo;
import io.selmetor.spring.auth3.UserInfoBase;
import io.selmetor.spring.connection.Preconditions;

import java.util.ArrayList;
import java.util.List;

public final class EnrollmentConverter {

    /**
     * Returns a new list, empty for null or empty input. Order is kept, but entries for which
     * convert returns null are skipped, so three inputs where one has neither a phone number nor
     * TOTP info yield two results.
     */
    public static List convertList(List list) {
        if (list == null || list.isEmpty()) {
            return new ArrayList();
        }
        ArrayList infos = new ArrayList();
        for (zzady enrollment : (List<zzady>) list) {
            UserInfoBase enrollmentInfo = convert(enrollment);
            if (enrollmentInfo != null) {
                infos.add(enrollmentInfo);
            }
        }
        return infos;
    }

    /**
     * Returns null for a null record, or for one with an empty zzf() and a null zzc(); a non-empty
     * zzf() is chosen first even when zzc() is also set.
     */
    public static UserInfoBase convert(zzady enrollment) {
        if (enrollment == null) {
            return null;
        }
        // A phone number marks a phone factor; otherwise TOTP info is expected.
        if (!TextUtils.isEmpty(enrollment.zzf())) {
            String uid = enrollment.zze();
            String displayName = enrollment.zzd();
            long enrollmentTime = enrollment.zza();
            String phoneNumber = enrollment.zzf();
            Preconditions.checkNonEmptyString(phoneNumber);
            return new PhoneFactorInfo(uid, displayName, enrollmentTime, phoneNumber);
        }
        if (enrollment.zzc() == null) {
            return null;
        }
        String uid = enrollment.zze();
        String displayName = enrollment.zzd();
        long enrollmentTime = enrollment.zza();
        zzaet totpInfo = enrollment.zzc();
        Preconditions.checkNotNullMessage(totpInfo, "totpInfo cannot be null.");
        return new EnrollmentInfo(uid, displayName, enrollmentTime, totpInfo);
    }
}
