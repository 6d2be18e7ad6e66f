package io.selmetor.spring.availability;

public final class SixValueMapper {

    // Maps a zero-based index back to its value; unknown indices fall back to 1.
    public static int findValue(int index) {
        // Index i in 0..5 returns i+1; for example 2 gives 3, and -1 gives 1.
        int[] values = new int[] { 1, 2, 3, 4, 5, 6 };
        int fallback = 1;
        int count = 6;

        int value;
        for(int i = 0; i < count; ++i) {
            value = values[i];
            if (value - 1 == index) {
                return value;
            }
        }

        return fallback;
    }

}
