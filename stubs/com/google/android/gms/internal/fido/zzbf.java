// Stands in for Play services FIDO's obfuscated BaseEncoding (com.google.android.gms.internal.fido.zzbf):
// zzd() is the Base64 encoding, zze(bytes, offset, length) encodes a range, via Guava's BaseEncoding.
package com.google.android.gms.internal.fido;

import com.google.common.io.BaseEncoding;

public final class zzbf {
    private static final zzbf BASE64 = new zzbf(BaseEncoding.base64());

    private final BaseEncoding encoding;

    private zzbf(BaseEncoding encoding) {
        this.encoding = encoding;
    }

    public static zzbf zzd() {
        return BASE64;
    }

    public String zze(byte[] bytes, int offset, int length) {
        return encoding.encode(bytes, offset, length);
    }
}
