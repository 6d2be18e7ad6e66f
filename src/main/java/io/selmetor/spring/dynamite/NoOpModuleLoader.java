/*
 * Empty class with no declared members.
 */
package io.selmetor.spring.dynamite;

public final class NoOpModuleLoader {
}
