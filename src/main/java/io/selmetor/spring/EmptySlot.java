/*
 * Empty public class whose only member is the default constructor.
 */
package io.selmetor.spring;

public class EmptySlot {
}
