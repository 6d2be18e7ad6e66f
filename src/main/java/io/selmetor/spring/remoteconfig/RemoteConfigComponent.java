package io.selmetor.spring.remoteconfig;

/**
 * The remote config component that performance monitoring reads its settings from once it is
 * looked up.
 */
public class RemoteConfigComponent {
}
