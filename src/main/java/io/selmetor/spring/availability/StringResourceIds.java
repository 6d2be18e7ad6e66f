package io.selmetor.spring.availability;

/**
 * Raw id of a string resource.
 */
public final class StringResourceIds {
  public static final int stringResId = 2131886237;
}
