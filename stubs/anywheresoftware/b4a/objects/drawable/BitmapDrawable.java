// Replaces part of the B4A runtime for this app: a drawable of a bitmap.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;

public class BitmapDrawable extends ObjectWrapper<android.graphics.drawable.BitmapDrawable> {
	public void Initialize(Bitmap bitmap) {
		object = new android.graphics.drawable.BitmapDrawable(BA.applicationContext.getResources(), bitmap);
	}
}
