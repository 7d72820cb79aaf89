package com.lanroro.moneytracker;

import android.app.Activity;

/**
 * Holds the screen that registered in onStart until it unregisters in onStop, so no stopped
 * screen is kept.
 */
public class FacebookEventObserver {
	Activity activity;

	public static FacebookEventObserver newInstance() {
		return new FacebookEventObserver();
	}

	public void registerListeners(Activity activity) {
		this.activity = activity;
	}

	public void unregisterListeners() {
		activity = null;
	}
}
