// Replaces part of the B4A runtime for this app, which has no starter service.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		/** True: there is no starter service to wait for, so the screen goes on at once. */
		public static boolean startFromActivity(BA processBA, Runnable onStarted, boolean activity) {
			return true;
		}
	}
}
