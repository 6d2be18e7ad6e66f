package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzfe;
import com.google.android.gms.internal.measurement.zzff;
import com.google.android.gms.internal.measurement.zzll;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

/**
 * Conversions for stored measurement data: bit sets as 64-bit words, and configs read from bytes.
 */
public final class BitSetConverter {
    private BitSetConverter() {}

    /** The bits as words, lowest bits first; trailing zero words are left out. */
    public static List<Long> toLongList(BitSet bits) {
        List<Long> words = new ArrayList<>();
        for (long word : bits.toLongArray()) {
            words.add(word);
        }
        return words;
    }

    /** A builder holding the prototype config merged with the one read from the bytes. */
    public static zzfe mergeBytes(zzff prototype, byte[] bytes) throws zzll {
        return prototype.zzbB().zzj(bytes);
    }
}
