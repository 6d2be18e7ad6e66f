/*
 * Stand-in for SLF4J's message formatter under the name the bundled logging binding uses; hands
 * on to slf4j-api's own.
 */
package io.selmetor.spring.loghelpers;

public final class MessageFormatter {
    public static FormattingTuple arrayFormat(String format, Object[] args) {
        return new FormattingTuple(org.slf4j.helpers.MessageFormatter.arrayFormat(format, args));
    }
}
