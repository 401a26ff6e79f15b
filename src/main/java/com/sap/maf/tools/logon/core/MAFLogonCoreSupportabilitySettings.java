package com.sap.maf.tools.logon.core;

import android.content.Context;

import com.sap.mobile.lib.request.RequestSupportabilitySettings;

/**
 * Global settings that are used by Logon Core.
 * Holds the information whether the new supportability library is used, and forwards it to {@link RequestSupportabilitySettings}.
 */
public class MAFLogonCoreSupportabilitySettings {
	private static MAFLogonCoreSupportabilitySettings instance;
	private boolean use_new_library = false;
	/*
	 * When the new supportability library is used a valid context is required.
	 * This is why invoking useSupportability(true, null) fails early instead
	 * of causing a NullPointerException later. The context is kept here and
	 * passed on to RequestSupportabilitySettings.useSupportability
	 */
	private Context ctx = null;

	private MAFLogonCoreSupportabilitySettings() {
	}

	/**
	 * The instance is created on the first call, and every later call returns the same object.
	 */
	public static MAFLogonCoreSupportabilitySettings getInstance() {
		if (instance == null) {
			instance = new MAFLogonCoreSupportabilitySettings();
		}
		return instance;
	}

	public Context getApplicationContext() {
		return ctx;
	}

	public boolean isUsingSupportability() {
		return use_new_library;
	}

	/**
	 * The check runs before any field is written, so a rejected call leaves the earlier setting in
	 * place and forwards nothing. Disabling accepts a null context, which then replaces the stored
	 * one.
	 */
	public void useSupportability(boolean useNewLibrary, Context ctx) {
		if (useNewLibrary && ctx == null) {
			throw new IllegalArgumentException(
					"Context cannot be null in case new supportability library is used.");
		}
		this.use_new_library = useNewLibrary;
		this.ctx = ctx;

		// pass setting on to the request library
		RequestSupportabilitySettings.getInstance().useSupportability(
				useNewLibrary, ctx);
	}
}
