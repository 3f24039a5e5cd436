// Replaces part of the B4A runtime for this app: the bitmap wrapper of B4A's Canvas library.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import anywheresoftware.b4a.ObjectWrapper;

public class CanvasWrapper {
	public static class BitmapWrapper extends ObjectWrapper<Bitmap> {
	}
}
