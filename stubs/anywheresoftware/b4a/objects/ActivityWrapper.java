// Replaces part of the B4A runtime for this app: the screen's own layout and activity.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
	private BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		reinitializeForShell(ba, eventName);
	}

	public void reinitializeForShell(BA ba, String eventName) {
		this.ba = ba;
		object = ba.layout;
	}

	public void Finish() {
		ba.activity.finish();
	}
}
