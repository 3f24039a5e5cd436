// Replaces part of the B4A runtime for this app: a menu item added by a module.
package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

public class B4AMenuItem {
	public CharSequence title;
	public Drawable drawable;
	public String eventName;
	public boolean addToBar;
}
