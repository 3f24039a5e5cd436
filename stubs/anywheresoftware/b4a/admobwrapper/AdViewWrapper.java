// A plain stand-in for the AdMob wrapper: an ad service is not rebuilt here. The banner is an empty
// view that fills its slot, and no ad ever loads, so the interstitial is never ready.
package anywheresoftware.b4a.admobwrapper;

import android.view.View;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;

public class AdViewWrapper extends ObjectWrapper<View> {
	public static final Object SIZE_SMART_BANNER = "SMART_BANNER";

	public void Initialize2(BA ba, String eventName, String unitId, Object size) {
		object = new View(ba.context);
	}

	public void LoadAd() {
	}

	public static class InterstitialAdWrapper {
		public void Initialize(BA ba, String eventName, String unitId) {
		}

		public void LoadAd() {
		}

		public boolean getReady() {
			return false;
		}

		public void Show() {
		}
	}
}
