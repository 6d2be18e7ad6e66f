package io.selmetor.spring.tasks;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

/**
 * Starts a task once an optional token (such as an app-verification token) is known.
 */
public abstract class TaskProvider {
    public abstract Task createTask(@Nullable String token);
}
