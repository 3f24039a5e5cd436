// Replaces the HttpUtils2 library for this app: one HTTP download. When it ends, the job is handed
// on the main thread to the target module's jobdone sub.
package anywheresoftware.b4a.samples.httputils2;

import android.graphics.BitmapFactory;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import java.nio.charset.StandardCharsets;

public class httpjob {
	public boolean _success;
	public Object _target;
	String link;
	byte[] body;

	/**
	 * The name is dropped here, unlike HttpUtils2, whose job keeps it in JobName for the jobdone
	 * sub to read.
	 */
	public String _initialize(BA ba, String name, Object target) {
		_target = target;
		return "";
	}

	public String _download(String link) {
		this.link = link;
		httputils2service._submitjob(this);
		return "";
	}

	public String _getstring() {
		return new String(body, StandardCharsets.UTF_8);
	}

	public CanvasWrapper.BitmapWrapper _getbitmap() {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.setObject(BitmapFactory.decodeByteArray(body, 0, body.length));
		return b;
	}

	public String _release() {
		body = null;
		return "";
	}
}
