/*
 * Makes sure postcheck's globals exist, starts postcheck through the B4A keywords with this
 * activity as the context, and finishes at once, so main never shows a screen of its own.
 */
package com.telveno.friends;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;

/**
 * The launcher. It runs each module's process globals once per process, opens postcheck and
 * closes itself, so that leaving postcheck leaves the app.
 */
public class main extends Activity {
	/**
	 * This flag is set before the call, so a _process_globals that throws is not run again. It is
	 * static, so a second onCreate in the same process keeps postcheck's existing globals.
	 */
	private static boolean processGlobalsRun = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initializeProcessGlobals();
		anywheresoftware.b4a.keywords.Common.StartActivity(new BA(this, null, null, "com.telveno.friends", "com.telveno.friends.main"), postcheck.getObject());
		finish();
	}

	public static Class<?> getObject() {
		return main.class;
	}

	public static void initializeProcessGlobals() {
		if (processGlobalsRun)
			return;
		processGlobalsRun = true;
		try {
			postcheck._process_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
