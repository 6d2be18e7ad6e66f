package io.selmetor.spring.adcore;

/**
 * The kind of request an ad loader registry serves.
 */
public class AdRequestConfig {
}
