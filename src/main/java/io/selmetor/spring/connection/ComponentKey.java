/*
 * Immutable key naming a bindable service, either by explicit component or by action and package.
 * equals and hashCode cover all three fields, so it works as a map key, and getServiceIntent turns
 * it into the intent used for binding.
 */
package io.selmetor.spring.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * Names one service to bind: an explicit component, or an action within a package. Equal keys
 * share one ServiceConnectionHolder in ServiceConnectionManager.
 */
public final class ComponentKey {
    @Nullable
    public final String action;
    @Nullable
    public final String packageName;
    @Nullable
    public final ComponentName componentName;

    public ComponentKey(String action, String packageName) {
        this.action = action;
        this.packageName = packageName;
        this.componentName = null;
    }

    public ComponentKey(ComponentName componentName) {
        this.action = null;
        // The package comes from the component, so two keys built from the same ComponentName are
        // equal. A component key never equals an action key whose action is non-null.
        this.packageName = componentName.getPackageName();
        this.componentName = componentName;
    }

    @Nullable
    public ComponentName getComponentName() {
        return componentName;
    }

    @Nullable
    public String getPackageName() {
        return packageName;
    }

    /** The intent that binds this service. */
    public Intent getServiceIntent(Context context) {
        // An explicit component takes precedence; otherwise the intent carries the action and is
        // limited to the package.
        if (componentName != null) {
            return new Intent().setComponent(componentName);
        }
        return new Intent(action).setPackage(packageName);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (!(o instanceof ComponentKey)) {
            return false;
        }
        ComponentKey other = (ComponentKey) o;
        return ObjectUtils.equal(action, other.action) && ObjectUtils.equal(packageName, other.packageName)
                && ObjectUtils.equal(componentName, other.componentName);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(action, packageName, componentName);
    }

    @Override
    public String toString() {
        return componentName != null ? componentName.flattenToString() : action + "@" + packageName;
    }
}
