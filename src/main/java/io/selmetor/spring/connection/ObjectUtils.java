package io.selmetor.spring.connection;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Helpers for equality checks, hashing and building toString output.
 */
public final class ObjectUtils {

	/**
	 * Returns true if the given arguments are equal, or both null.
	 *
	 * @param obj1 an Object
	 * @param obj2 another Object
	 * @return true if the arguments are equal to each other and false otherwise
	 */
	public static boolean equal(@Nullable Object obj1, @Nullable Object obj2) {
		// The same reference, including both null, counts as equal. Otherwise obj1.equals decides,
		// so equal(null, "a") and equal("a", null) are both false.
		return obj1 == obj2 || (obj1 != null && obj1.equals(obj2));
	}

	/**
	 * Generate a hash code for the provided values.
	 *
	 * @param args the values for which to generate a combined hash code
	 * @return a hashcode for the provided values
	 */
	public static int hash(@NonNull Object... args) {
		// Order of arguments matters. Arrays.hashCode starts at 1 and folds in each element as 31
		// * result + hash, so hash("a") is 31 * 1 + 97 = 128.
		return Arrays.hashCode(args);
	}

	/**
	 * Determines if two {@link Bundle} instances are equal by checking if their keysets match and their corresponding values also match.
	 * <p>
	 * For the purposes of this method, two objects are considered to be equal if any of the following are true:
	 * <ul>
	 * <li>They are the same object.</li>
	 * <li>Neither of them is null, but {@code equals()} returns true when called on one of those objects and is passed the other one.</li>
	 * </ul>
	 * <p>
	 * Note that this method does not check for type-equality of the Bundle values.
	 *
	 * @param bundle a {@link Bundle}
	 * @param other another {@link Bundle}
	 * @return {@code true} if all the keys in {@code other} are in {@code bundle} and their corresponding values are equal to those in
	 *         {@code bundle}; otherwise, or if either is {@code null} but not both, returns {@code false}
	 */
	public static boolean equalBundles(@NonNull Bundle bundle, @NonNull Bundle other) {
		if (bundle == null || other == null) {
			return bundle == other;
		}
		// Equal sizes plus bundle's keys containing all of other's keys means the two key sets are
		// identical.
		if (bundle.size() != other.size()) {
			return false;
		}
		Set<String> keySet = bundle.keySet();
		if (!keySet.containsAll(other.keySet())) {
			return false;
		}
		for (String str : keySet) {
			// Values are compared with equal, so two arrays count as equal only when they are the
			// same instance.
			if (!equal(bundle.get(str), other.get(str))) {
				return false;
			}
		}
		return true;
	};

	/**
	 * Generates a toString for the object based on the properties added to it.
	 *
	 * @param instance the object whose class's simple name will be used in the result
	 * @return an object that will generate the desired string by calling {@link Object#toString} on the result
	 */
	@NonNull
	public static ToStringBuilder toStringHelper(@NonNull Object instance) {
		return new ToStringBuilder(instance);
	}

	/**
	 * Collects label=value pairs and renders them as {@code ClassName{label=value, ...}}.
	 */
	public static final class ToStringBuilder {
		public final Object object;
		public final List<String> valueList;

		public ToStringBuilder(Object object) {
			Preconditions.checkNotNull(object);
			this.object = object;
			this.valueList = new ArrayList<>();
		}

		@NonNull
		public ToStringBuilder add(@NonNull String label, @Nullable Object value) {
			Preconditions.checkNotNull(label);
			// The value is turned into a string here, so null prints as "null" and later changes
			// to the object are not shown.
			valueList.add(label + "=" + value);
			return this;
		}

		@Override
		@NonNull
		public String toString() {
			// For example, add("a", 1) then add("b", null) on a Foo renders "Foo{a=1, b=null}".
			// 100 is only the starting capacity.
			final StringBuilder stringBuilder = new StringBuilder(100);
			stringBuilder.append(object.getClass().getSimpleName());
			stringBuilder.append('{');
			final int size = valueList.size();
			for (int i = 0; i < size; ++i) {
				stringBuilder.append(valueList.get(i));
				// The separator goes only between entries, so a builder with no entries gives
				// "Foo{}".
				if (i < size - 1) {
					stringBuilder.append(", ");
				}
			}
			return stringBuilder.append('}').toString();
		}
	}

}
