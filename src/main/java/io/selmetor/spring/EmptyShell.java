/*
 * Public class with no body, so only the implicit constructor exists.
 */
package io.selmetor.spring;

public class EmptyShell {
}
