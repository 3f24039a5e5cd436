// Replaces part of the B4A runtime for this app: the per-module object that raises the module's
// `_name` subs as events.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static Context applicationContext;
	public final Context context;
	public final BALayout layout;
	public final Activity activity;
	public final SharedProcessBA sharedProcessBA;
	private final BA processBA;
	private final HashMap<String, Method> htSubs = new HashMap<String, Method>();
	private boolean paused;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
	}

	public BA(Context context, BALayout layout, BA processBA, String packageName, String className) {
		this.context = context;
		this.layout = layout;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.processBA = processBA;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		applicationContext = context.getApplicationContext();
	}

	public void loadHtSubs(Class<?> module) {
		for (Method m : module.getDeclaredMethods())
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().toLowerCase(cul), m);
	}

	public boolean subExists(String sub) {
		return (processBA == null ? this : processBA).htSubs.containsKey("_" + sub.toLowerCase(cul));
	}

	public void setActivityPaused(boolean paused) {
		this.paused = paused;
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** Calls the sub `_event`; a paused module gets only the events allowed during pause. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		if (processBA != null)
			return processBA.raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissing, params);
		if (paused && !allowDuringPause)
			return null;
		Method m = htSubs.get("_" + event.toLowerCase(cul));
		if (m == null) {
			if (throwErrorIfMissing)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		try {
			return m.invoke(null, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwErrorIfMissing, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, throwErrorIfMissing, params);
			}
		});
	}

	/** A hook is a sub of the module named after the host callback; true when it handled it. */
	public boolean runHook(String hook, Object target, Object[] args) {
		return subExists(hook) && Boolean.TRUE.equals(raiseEvent2(target, true, hook, false, args));
	}

	/** Results of activities started for a result by a library; nothing here starts one. */
	public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
	}

	/** Nothing here reads LastException, so the caught exception is only logged. */
	public void setLastException(Exception e) {
		LogInfo(String.valueOf(e));
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String message) {
		android.util.Log.i("B4A", message);
	}

	public static String NumberToString(double value) {
		return value == Math.rint(value) && !Double.isInfinite(value) ? String.valueOf((long) value) : String.valueOf(value);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static char ObjectToChar(Object o) {
		return o instanceof Character ? (Character) o : String.valueOf(o).charAt(0);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++)
			if (test == null ? values[i] == null : test.equals(values[i]))
				return i;
		return -1;
	}
}
