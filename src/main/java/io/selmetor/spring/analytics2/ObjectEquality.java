package io.selmetor.spring.analytics2;

public final class ObjectEquality {

    /**
     * Returns {@code true} if the arguments are equal to each other and false otherwise.
     * Consequently, if both arguments are {@code null}, {@code true} is returned and if
     * exactly one argument is {@code null}, {@code false} is returned.  Otherwise, equality
     * is determined by using the {@link Object#equals} method of the first argument.
     *
     * @param a an object
     * @param b an object to be compared with {@code a} for equality
     * @return {@code true} if the arguments are equal to each other
     */
    public static boolean areEqual(Object a, Object b) {
        // a == b covers two nulls. Otherwise a's equals decides, so an asymmetric equals can give
        // different results when the arguments are swapped.
        if (a == b || (a != null && a.equals(b)))
            return true;

        return false;
    }
}
