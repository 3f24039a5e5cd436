// Replaces part of the B4A runtime for this app: a label.
package anywheresoftware.b4a.objects;

import android.widget.TextView;
import anywheresoftware.b4a.BA;

public class LabelWrapper extends ViewWrapper<TextView> {
	protected TextView createView(BA ba) {
		return new TextView(ba.context);
	}

	public void setText(Object text) {
		object.setText(String.valueOf(text));
	}

	public void setTextSize(float size) {
		object.setTextSize(size);
	}

	public void setTextColor(int color) {
		object.setTextColor(color);
	}

	public void setGravity(int gravity) {
		object.setGravity(gravity);
	}
}
