// Replaces part of the B4A runtime for this app: the open modal dialog, closed when its screen pauses.
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
	public static boolean isDismissing;
	public static Dialog current;

	public static void dismiss(boolean pausing) {
		if (current != null) {
			isDismissing = true;
			current.dismiss();
			current = null;
		}
	}
}
