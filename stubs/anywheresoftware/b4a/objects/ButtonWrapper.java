// Replaces part of the B4A runtime for this app: a button.
package anywheresoftware.b4a.objects;

import android.widget.Button;
import anywheresoftware.b4a.BA;

public class ButtonWrapper extends ViewWrapper<Button> {
	protected Button createView(BA ba) {
		return new Button(ba.context);
	}
}
