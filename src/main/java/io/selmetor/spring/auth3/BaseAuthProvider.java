/*
 * Empty abstract base that adds nothing to AbstractSafeParcelable.
 */
package io.selmetor.spring.auth3;

import io.selmetor.spring.parcel4.AbstractSafeParcelable;

public abstract class BaseAuthProvider extends AbstractSafeParcelable {
}
