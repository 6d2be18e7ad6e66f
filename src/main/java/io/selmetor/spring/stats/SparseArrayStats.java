/*
 * Adds up the values of the first SparseIntArray in an array into a total and two subtotals, one
 * for keys above 16 and one for keys above 700. Totals.minus gives the field-by-field difference
 * of two results.
 */
package io.selmetor.spring.stats;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SparseArrayStats {

    @NonNull
    public static Totals computeTotals(@Nullable SparseIntArray[] arrays) {
        int total = 0, above16 = 0, above700 = 0;
        if (arrays != null) {
            // Only element 0 is read. A null array or null first element gives all zeros, while an
            // empty array throws ArrayIndexOutOfBoundsException.
            SparseIntArray streams = arrays[0];
            if (streams != null) {
                for (int i = 0; i < streams.size(); i++) {
                    int index = streams.keyAt(i);
                    int value = streams.valueAt(i);
                    total += value;
                    // Keys {5:2, 20:3, 800:4} give total 9, above16 7 and above700 4; a key above
                    // 700 also counts toward above16.
                    if (index > 700) {
                        above700 += value;
                    }
                    if (index > 16) {
                        above16 += value;
                    }
                }
            }
        }
        return new Totals(total, above16, above700);
    }

    public static class Totals {
        public int total = 0, above16 = 0, above700 = 0;

        public Totals(int total, int above16, int above700) {
            this.total = total;
            this.above16 = above16;
            this.above700 = above700;
        }

        public int getAbove700() {
            return above700;
        }

        public int getAbove16() {
            return above16;
        }

        public Totals minus(Totals other) {
            return new Totals(
                    total - other.getTotal(),
                    above16 - other.getAbove16(),
                    above700 - other.getAbove700()
            );
        }

        public int getTotal() {
            return total;
        }
    }
}
