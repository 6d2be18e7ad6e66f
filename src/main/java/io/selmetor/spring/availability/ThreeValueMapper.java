package io.selmetor.spring.availability;

public final class ThreeValueMapper {
	
	// Maps a zero-based index back to its value; unknown indices fall back to 1.
	public static int findValue(int index) {
		// Index 0..2 returns index+1; for example 1 gives 2, and 5 gives 1.
		int[] values = new int[] { 1, 2, 3 };
		int fallback = 1;
		int count = 3;
		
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
