// Replaces part of the B4A runtime for this app: the absolute layout that views are placed on.
package anywheresoftware.b4a;

import android.content.Context;
import android.widget.AbsoluteLayout;

@SuppressWarnings("deprecation")
public class BALayout extends AbsoluteLayout {
	public BALayout(Context context) {
		super(context);
	}

	public static void setDeviceScale(float scale) {
		anywheresoftware.b4a.keywords.Common.Density = scale;
	}
}
