/*
 * Empty abstract layer over AbstractSafeParcelable; AuthenticatorAssertionResponse extends it.
 */
package io.selmetor.spring.credential;

import io.selmetor.spring.parcel4.AbstractSafeParcelable;

public abstract class AbstractExtension extends AbstractSafeParcelable {
}
