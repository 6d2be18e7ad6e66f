/*
 * Abstract base that adds nothing to AbstractSafeParcelable, giving result types a shared
 * supertype.
 */
package io.selmetor.spring.credential;

import io.selmetor.spring.parcel4.AbstractSafeParcelable;

public abstract class ResultBase extends AbstractSafeParcelable {
}
