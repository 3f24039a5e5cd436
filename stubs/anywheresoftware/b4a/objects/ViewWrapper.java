// Replaces part of the B4A runtime for this app: the base of the view wrappers. A view initialized
// with an event name raises <event>_click when clicked.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsoluteLayout;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;

@SuppressWarnings("deprecation")
public abstract class ViewWrapper<T extends View> extends ObjectWrapper<T> {
	public static int lastId;

	protected abstract T createView(BA ba);

	/**
	 * Only a click is wired here, so a long press raises nothing, unlike B4A's views, which also
	 * raise <event>_longclick.
	 */
	public void Initialize(final BA ba, final String eventName) {
		object = createView(ba);
		if (eventName.length() > 0)
			object.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(ViewWrapper.this, eventName.toLowerCase(BA.cul) + "_click");
				}
			});
	}

	public void setVisible(boolean visible) {
		object.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setBackground(Drawable background) {
		object.setBackground(background);
	}

	public void setColor(int color) {
		object.setBackgroundColor(color);
	}

	/** Where AddView placed the view, known before the first layout pass. */
	public int getLeft() {
		return ((AbsoluteLayout.LayoutParams) object.getLayoutParams()).x;
	}

	public int getWidth() {
		return object.getLayoutParams().width;
	}
}
