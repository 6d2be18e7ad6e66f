/*
 * Adds a last sign-in timestamp and a creation timestamp, both as longs, to FieldModel.
 */
package io.selmetor.spring.auth3;

import io.selmetor.spring.parcel4.FieldModel;

/**
 * 基礎時間帳號資料
 *
 */
public interface TimedAuthData extends FieldModel {
    long getLastSignInTimestamp ();
    long getCreationTimestamp ();
}
