package com.obdeto.goldenminer;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
