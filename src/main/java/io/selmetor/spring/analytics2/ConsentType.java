/*
 * Lists the two storage consent types, each holding its lower-case key in value; VALUES keeps both
 * in declaration order.
 */
package io.selmetor.spring.analytics2;

public enum ConsentType {
    AD_STORAGE("ad_storage"),
    ANALYTICS_STORAGE("analytics_storage");

    public static final ConsentType[] VALUES = {AD_STORAGE, ANALYTICS_STORAGE};
    public final String value;

    ConsentType(String str) {
        this.value = str;
    }
}
