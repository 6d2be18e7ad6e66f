package io.selmetor.spring.analytics2;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Compares feature rollout lists, given as comma-separated ids, ignoring order and spaces.
 */
public final class RolloutDeduplicator {
    private RolloutDeduplicator() {}

    /** True when both lists are empty or hold the same ids. */
    public static boolean isDuplicate(String rollouts, String stored) {
        if (TextUtils.isEmpty(rollouts) || TextUtils.isEmpty(stored)) {
            return TextUtils.isEmpty(rollouts) && TextUtils.isEmpty(stored);
        }
        return ids(rollouts).equals(ids(stored));
    }

    private static HashSet<String> ids(String list) {
        HashSet<String> result = new HashSet<>();
        for (String id : Arrays.asList(list.split(","))) {
            if (!id.trim().isEmpty()) {
                result.add(id.trim());
            }
        }
        return result;
    }
}
