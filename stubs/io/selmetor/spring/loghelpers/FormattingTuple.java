/*
 * Stand-in for SLF4J's formatting result under the name the bundled logging binding uses; hands
 * on to slf4j-api's own.
 */
package io.selmetor.spring.loghelpers;

public final class FormattingTuple {
    public final org.slf4j.helpers.FormattingTuple tuple;

    public FormattingTuple(org.slf4j.helpers.FormattingTuple tuple) {
        this.tuple = tuple;
    }

    public String getMessage() {
        return tuple.getMessage();
    }

    public Throwable getThrowable() {
        return tuple.getThrowable();
    }
}
