/*
 * Priority levels attached to each Event; ordinals follow declaration order: DEFAULT 0, VERY_LOW
 * 1, HIGHEST 2.
 */
package io.selmetor.spring.transport;

public enum Priority {

  DEFAULT,

  VERY_LOW,

  HIGHEST;
}
