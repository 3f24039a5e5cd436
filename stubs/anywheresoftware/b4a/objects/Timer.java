// Replaces part of the B4A runtime for this app: while enabled, raises <name>_tick every interval.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer implements Runnable {
	private BA ba;
	private String event;
	private long interval;

	public void Initialize(BA ba, String eventName, long interval) {
		this.ba = ba;
		this.event = eventName.toLowerCase(BA.cul) + "_tick";
		this.interval = interval;
	}

	public void setEnabled(boolean enabled) {
		BA.handler.removeCallbacks(this);
		if (enabled)
			BA.handler.postDelayed(this, interval);
	}

	public void run() {
		BA.handler.postDelayed(this, interval);
		ba.raiseEvent(this, event);
	}
}
