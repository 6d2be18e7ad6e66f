package io.selmetor.spring.auth4;

/**
 * SMS Retriever client that AuthClientFactory hands out; the implementation sits with the
 * phone-auth API it talks to.
 */
public abstract class AuthClient {
}
