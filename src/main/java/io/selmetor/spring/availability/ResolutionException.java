package io.selmetor.spring.availability;

import android.content.Intent;

import androidx.annotation.NonNull;

public class ResolutionException extends Exception {
	
	public final Intent intent;
	
	public ResolutionException(@NonNull String message, @NonNull Intent intent) {
		super(message);
		this.intent = intent;
	}
	
	@NonNull
	public Intent getIntent() {
		// Returns a new Intent copied from the stored one, so callers cannot change the instance
		// the exception keeps.
		return new Intent(intent);
	}
	
}
