// Replaces part of the B4A runtime for this app: a panel that places views at absolute positions.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AbsoluteLayout;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

@SuppressWarnings("deprecation")
public class PanelWrapper extends ViewWrapper<BALayout> {
	protected BALayout createView(BA ba) {
		return new BALayout(ba.context);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		object.addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
	}
}
