/*
 * Runs a screen that counts who reacted to the user's recent posts and splits a saved friends list
 * into friends who reacted and friends who did not. Startup follows a fixed order: onCreate sets
 * up the process BA, WaitForLayout waits for a measured layout, and afterFirstLayout raises
 * globals, activity_create and activity_resume. _activity_create builds the views and starts the
 * profile picture and feed downloads. _jobdone then requests each post's reactions in turn and,
 * after the last one, enables timer T1, whose tick enables T2 for the final split. Static fields
 * carry the lists and the progress counter between these callbacks, and the static subs reach
 * views through mostCurrent.
 */
package com.telveno.friends;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Process-wide state lives in static fields, while the views and HTTP jobs are instance fields
 * that the static event subs reach through mostCurrent.
 */
public class postcheck extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. When it is null, or points at another
	 * instance, WaitForLayout, afterFirstLayout and ResumeMessage stop without doing anything.
	 */
	public static postcheck mostCurrent;
	/**
	 * False until WaitForLayout sees a nonzero layout width; onCreate resets it so each new
	 * instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process. It decides whether
	 * onCreate builds processBA and what the firsttime argument is.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * that instance, so two copies of this screen do not stay alive together.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Null means the lookup has not run yet; after the first key press the cached answer is
     * reused, so subExists runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // processBA is built on the first create only; later creates in the same process reuse the
        // static instance and its loaded subs.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.telveno.friends", "com.telveno.friends.postcheck");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The null check covers an instance already collected; the identity check keeps a
			// recreated activity from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (postcheck).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
        
        // The weak activityBA reference is cleared here and set again in afterFirstLayout, so
        // nothing reaches the old instance's BA in between.
        mostCurrent = this;
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout does its work again for this new layout instead of returning
		// at once.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is scheduled from here only when this call returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls on the main handler every 5 ms until the layout has a width, then runs
	 * afterFirstLayout once. It returns early if that already happened or if no instance is
	 * current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet, so the runnable posts
			// itself again and checks 5 ms later.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params, so the layout keeps the size it was
			// first given.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * The order matters: the activity BA and wrapper come first, then process globals, then the
	 * globals sub that creates fresh view wrappers, then activity_create, which uses them, and
	 * finally resume. The mostCurrent checks stop the work if a newer instance has taken over.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		// The activity BA is tied to this layout and to the shared processBA, so views added by
		// the subs land in this instance.
		activityBA = new BA(this, layout, processBA, "com.telveno.friends", "com.telveno.friends.postcheck");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from 0 for each new instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The SHELL and CREATE events are raised only in shell mode; SHELL is raised on the first
        // create only.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.telveno.friends.postcheck", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Runs the main module's process globals through reflection before this module's globals,
        // so those values exist before activity_create reads them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (postcheck) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after activity_create, so later creates pass false and reuse processBA.
		isFirst = false;
		// If another instance became current while activity_create ran, this one stops here and
		// raises no resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (postcheck) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Calls invalidateOptionsMenu through reflection on API 11 and later, so the menu is
        // rebuilt with items added during create. Any failure is printed and ignored.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
	}
    /**
     * The list is created lazily on the first item; onCreateOptionsMenu turns the stored items
     * into real menu entries.
     */
    @Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * A hook that returns true takes over menu creation. Otherwise each stored item is added with
	 * its title, its icon if it has one, show-if-room when addToBar is set on API 11 and later,
	 * and a listener that raises the lowercased event name plus _click. Returns false when no
	 * items were added, so no menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled through reflection only when an
            // activity_actionbarhomeclick sub exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button maps to the actionbarhomeclick event. Stored items do not come through here,
    // because their click listeners raise their own events.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the event sender.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returned as the event target when the HTTP jobs are initialized, so their jobdone results
     * come back to this module.
     */
    public static Class<?> getObject() {
		return postcheck.class;
	}
	/**
	 * Raises activity_keypress. A null or true result consumes the key. A false result on back
	 * finishes the activity, and a false result on any other key lets default handling run.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        // On back with API 18 or later, the key is consumed at once and the keypress sub runs from
        // the handler, which then decides whether to finish.
        if (onKeySubExist) {
    		if (keyCode == KeyEvent.KEYCODE_BACK &&
    		    android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
    			HandleKeyDelayed hke = new HandleKeyDelayed();
    			hke.keyCode = keyCode;
    			BA.handler.post(hke);
    			return true;
    		}
    		else {
    			// Other keys, and back on older APIs, run the sub synchronously, so its result
    			// decides whether the superclass sees the key.
    			if (new HandleKeyDelayed().runDirectly(keyCode))
    				return true;
    		}
        }
		return super.onKeyDown(keyCode, event);	
	}
	@Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same caching as onKeySubExist: a null value means activity_keyup has not been looked up
        // yet.
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // A null or true result from the keyup sub consumes the key.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }
	 @Override
		public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent, so later getIntent calls return it instead of the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has built the wrapper raises nothing.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // isFinishing is passed to the sub as userclosed: true when the activity is going away,
        // false when it is only moving to the background.
        BA.LogInfo("** Activity (postcheck) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Cleared so that queued WaitForLayout and ResumeMessage runnables for this instance do
        // nothing.
        mostCurrent = null;
        // Only a paused instance that is not finishing is kept, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The resume event is posted instead of raised directly, so it runs after onResume
        // returns; ResumeMessage drops it if another instance became current first.
        if (activityBA != null) { //will skip on first activity create
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
	/**
	 * Holds the activity weakly, so a queued message does not keep a destroyed activity alive.
	 * When it runs, it checks that this activity is still current.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (postcheck) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The runtime gets the full result; the hook gets only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals and creates fresh view wrappers and lists for
	 * the current instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    @Override
	public void onRequestPermissionsResult(int requestCode,
		String[] permissions, int[] grantResults) {
		Object[] o;
		// Only the first permission is reported. Empty arrays give ("", false).
		if (permissions.length > 0)
			o = new Object[] {permissions[0], grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED};
		else
			o = new Object[] {"", false};
		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
			
	}

	/**
	 * Looks up the package's main class by name and calls its static initializeProcessGlobals. Any
	 * reflection failure is rethrown unchecked, so creation stops instead of running with missing
	 * globals.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Number of posts requested from the feed, read from the postlimit file. It is also the divisor of
 * the progress percentage.
 */
public static int _postlimit = 0;
/**
 * One-second timer enabled once every post's reactions are in; its tick matches reactors against
 * the friends list.
 */
public static anywheresoftware.b4a.objects.Timer _t1 = null;
/**
 * One-second timer enabled by the T1 tick; its tick splits the friends list into reacted and not
 * reacted.
 */
public static anywheresoftware.b4a.objects.Timer _t2 = null;
/**
 * Friends-list entries whose id does not appear among the reacting friends; written to the
 * datalist file for unfris when row 2 is tapped.
 */
public static anywheresoftware.b4a.objects.collections.List _unfriends = null;
/**
 * Friends-list entries whose id appears among the reacting friends; written to the datalist file
 * for fris when row 3 is tapped.
 */
public static anywheresoftware.b4a.objects.collections.List _ofriends = null;
/**
 * Read from the iidd file; used in the profile picture request and written back before a result
 * screen opens.
 */
public static String _userid = "";
public static boolean _stillloading = false;
public anywheresoftware.b4a.samples.httputils2.httpjob _feeddl = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblname = null;
public anywheresoftware.b4a.objects.PanelWrapper _p1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _logo = null;
public anywheresoftware.b4a.objects.LabelWrapper _header = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstatus = null;
public anywheresoftware.b4a.objects.ListViewWrapper _dataview = null;
public static adr.stringfunctions.stringfunctions _sf = null;
public static String _unfriendstext = "";
/**
 * Progress percentage as text with the decimal part cut off.
 */
public static String _per = "";
/**
 * Index of the next post whose reactions are requested, which is also the number of posts finished
 * so far.
 */
public static int _n = 0;
/**
 * Access token read from the tk file and appended to every Graph API request.
 */
public static String _token = "";
public static String _quote = "";
public anywheresoftware.b4a.objects.StringUtils _su = null;
/**
 * Post ids from the feed response, in response order; each one gets its own reactions request.
 */
public anywheresoftware.b4a.objects.collections.List _postlist = null;
/**
 * Reactor ids from every post, with duplicates kept: someone who reacted to three posts appears
 * three times, so the summary counts reactions, not people.
 */
public anywheresoftware.b4a.objects.collections.List _userlist = null;
/**
 * The entries of _userlist found in the friends.list text, repeats included, sorted by the T1
 * tick.
 */
public anywheresoftware.b4a.objects.collections.List _userfriends = null;
public anywheresoftware.b4a.samples.httputils2.httpjob _reactionsdl = null;
/**
 * False for English text. True when a language file exists and does not read EN.
 */
public static boolean _lan = false;
public anywheresoftware.b4a.objects.PanelWrapper _profile = null;
public anywheresoftware.b4a.objects.ButtonWrapper _logout = null;
public static String _username = "";
public com.rootsoft.imageprocessing.RSImageEffects _rs1 = null;
public anywheresoftware.b4a.samples.httputils2.httpjob _profiledl = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _bannerad = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _interad = null;
public com.telveno.friends.main _main = null;
public com.telveno.friends.gettoken _gettoken = null;
public com.telveno.friends.unfris _unfris = null;
public com.telveno.friends.fris _fris = null;
public com.telveno.friends.unfriender _unfriender = null;
public com.telveno.friends.deorlock _deorlock = null;
public com.telveno.friends.friendsinfo _friendsinfo = null;
public com.telveno.friends.waiter _waiter = null;
/**
 * Reads the stored user id, post limit, name, token and language from the internal directory. It
 * then builds every view as a percentage of the screen, starts the profile picture and feed
 * downloads, and finally places and loads the ads.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmpd = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _logoutbitmap = null;
String _url = "";
int _bannerheight = 0;
_userid = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"iidd");
// Parsed as a double and truncated, so a stored 25.0 gives 25. Text that is not a number makes
// Double.parseDouble throw.
_postlimit = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"postlimit")));
_username = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"name");
_sf._initialize(processBA);
_stillloading = anywheresoftware.b4a.keywords.Common.True;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"language")==anywheresoftware.b4a.keywords.Common.True) { 
if ((anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"language")).equals("EN")) { 
_lan = anywheresoftware.b4a.keywords.Common.False;
 }else {
_lan = anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
_lan = anywheresoftware.b4a.keywords.Common.False;
 };
// The lists and timers are initialized on every create, so a recreated screen starts its counts
// from empty lists.
mostCurrent._userlist.Initialize();
_t1.Initialize(processBA,"T1",(long)(1000));
_t2.Initialize(processBA,"T2",(long)(1000));
_unfriends.Initialize();
_ofriends.Initialize();
_token = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"tk");
// Each HTTP job names this module as its target, so _jobdone here receives the result; the
// back-key handler later points the jobs at main.
mostCurrent._feeddl._initialize(processBA,"feeddl",postcheck.getObject());
mostCurrent._reactionsdl._initialize(processBA,"reactionsdl",postcheck.getObject());

mostCurrent._postlist.Initialize();
mostCurrent._userfriends.Initialize();
mostCurrent._p1.Initialize(mostCurrent.activityBA,"");
// p1 fills the whole activity; every other view except the banner is placed inside it.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._p1.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._logo.Initialize(mostCurrent.activityBA,"");
mostCurrent._p1.AddView((android.view.View)(mostCurrent._logo.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (35),mostCurrent.activityBA));
_bmpd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bmpd.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"appcover.jpg").getObject()));
mostCurrent._logo.setBackground((android.graphics.drawable.Drawable)(_bmpd.getObject()));
mostCurrent._profile.Initialize(mostCurrent.activityBA,"");
// Square profile picture whose side is 10% of the screen height, at 10% of the width from the
// left. It stays hidden until the picture arrives in _jobdone.
mostCurrent._p1.AddView((android.view.View)(mostCurrent._profile.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._profile.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._logout.Initialize(mostCurrent.activityBA,"logout");
// Placed right of the picture. The left edge is 10%x plus 12%y: the picture's left, plus its 10%y
// width, plus a 2%y gap. On a 720x1280 screen that is 72 + 153.6, truncated to 225.
mostCurrent._p1.AddView((android.view.View)(mostCurrent._logout.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_logoutbitmap = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_logoutbitmap.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logout.png").getObject()));
mostCurrent._logout.setBackground((android.graphics.drawable.Drawable)(_logoutbitmap.getObject()));
mostCurrent._logout.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._profiledl._initialize(processBA,"profiledl",postcheck.getObject());
mostCurrent._lblname.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblname.setTextSize((float) (20));
mostCurrent._lblname.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The name label starts 2%x past the picture's right edge and fills the rest of p1. If p1 is 720
// wide on a 1280-high screen, it starts at 72 + 128 + 14.4, truncated to 214, and the width is 720
// - 214.4, truncated to 505.
mostCurrent._p1.AddView((android.view.View)(mostCurrent._lblname.getObject()),(int) (mostCurrent._profile.getLeft()+mostCurrent._profile.getWidth()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA),(int) (mostCurrent._p1.getWidth()-(mostCurrent._profile.getLeft()+mostCurrent._profile.getWidth()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA))),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._lblname.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// The stored name may hold backslash-u escapes; _unescapeunicode turns them into characters before
// display.
mostCurrent._lblname.setText((Object)(_unescapeunicode(_username)));
// Result handled by case 0 of _jobdone.
mostCurrent._profiledl._download("https://graph.facebook.com/"+_userid+"/picture?type=square");
mostCurrent._header.Initialize(mostCurrent.activityBA,"");
mostCurrent._p1.AddView((android.view.View)(mostCurrent._header.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._header.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._header.setTextSize((float) (17));
mostCurrent._header.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
if (_lan==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._header.setText((Object)("  Post check"));
 }else {
mostCurrent._header.setText((Object)("  post \u1019\u103a\u102c\u1038 \u1005\u1005\u1039\u1031\u1006\u1038\u103b\u1001\u1004\u1039\u1038"));
 };
mostCurrent._header.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (170),(int) (50),(int) (50),(int) (50)));
mostCurrent._lblstatus.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblstatus.setTextSize((float) (15));
mostCurrent._p1.AddView((android.view.View)(mostCurrent._lblstatus.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (35),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._lblstatus.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._lblstatus.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_n = (int) (0);
_per = BA.NumberToString(100/(double)_postlimit*_n);
if (_per.contains(".")) { 
_per = _per.substring((int) (0),_per.indexOf("."));
 };
if (_lan==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lblstatus.setText((Object)("checking posts .. "+_per+"%"));
 }else {
mostCurrent._lblstatus.setText((Object)("post \u1019\u103a\u102c\u1038 \u1005\u1005\u1039\u1031\u1006\u1038\u1031\u1014\u101e\u100a\u1039 .. "+_per+"%"));
 };
mostCurrent._dataview.Initialize(mostCurrent.activityBA,"dataview");
mostCurrent._dataview.getSingleLineLayout().Label.setTextSize((float) (15));
mostCurrent._dataview.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._p1.AddView((android.view.View)(mostCurrent._dataview.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (45),mostCurrent.activityBA));
// Asks for at most postlimit posts with only their id field. The response is handled by case 1 of
// _jobdone.
_url = "https://graph.facebook.com/me/feed?limit="+BA.NumberToString(_postlimit)+"&fields=id&access_token="+_token;
mostCurrent._feeddl._download(_url);
// the access token is left out of the log
anywheresoftware.b4a.keywords.Common.Log(_url.substring(0,_url.indexOf("access_token=")));
mostCurrent._bannerad.Initialize2(mostCurrent.activityBA,"bannerAd","ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",anywheresoftware.b4a.admobwrapper.AdViewWrapper.SIZE_SMART_BANNER);
// banner height depends on screen size and orientation
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
// Below 6 inches, a landscape screen (wider than high) gets a 32 dip banner and a portrait one 50
// dip; larger screens get 90 dip.
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_bannerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else {
_bannerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 };
 }else {
_bannerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
// The banner sits flush with the bottom edge: its top is the full height minus _bannerheight. For
// example, 1280 - 100 = 1180.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bannerad.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_bannerheight),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_bannerheight);
mostCurrent._bannerad.LoadAd();
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(mostCurrent._bannerad));
// Loaded now so it can be shown after a confirmed back press if it is ready by then.
mostCurrent._interad.Initialize(mostCurrent.activityBA,"interAD","ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");
mostCurrent._interad.LoadAd();
return "";
}
/**
 * Only the back key is handled. It asks whether to leave; no returns true, which keeps the screen.
 * Yes moves the pending jobs to main, shows the interstitial if it is ready, and returns false, so
 * HandleKeyDelayed finishes the activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
int _result = 0;
// Gives 0 when the key code equals KEYCODE_BACK, and -1 otherwise, which matches no case.
switch (BA.switchObjectToInt(_keycode,anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK)) {
case 0: {
if (_lan==anywheresoftware.b4a.keywords.Common.False) { 
_result = anywheresoftware.b4a.keywords.Common.Msgbox2("do you want to leave ?","","yes","","no",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 }else {
_result = anywheresoftware.b4a.keywords.Common.Msgbox2("\u1005\u1005\u1039\u1031\u1006\u1038\u103b\u1001\u1004\u1039\u1038\u1031\u1014\u101b\u102c\u1019\u103d \u1011\u103c\u1000\u1039\u1019\u100a\u1039\u101c\u102c\u1038 ?","","\u1011\u103c\u1000\u1039\u1019\u100a\u1039","","\u1019\u1011\u103c\u1000\u102c\u1039\u1015\u102b",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 };
if (_result==anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE) { 
// pending jobs report to main once this activity is gone
mostCurrent._feeddl._initialize(processBA,"feeddl",main.getObject());
mostCurrent._reactionsdl._initialize(processBA,"reactionsdl",main.getObject());
mostCurrent._profiledl._initialize(processBA,"profiledl",main.getObject());
 }else {
return true;
 };
 break; }
}
;
if (mostCurrent._interad.getReady()) { 
mostCurrent._interad.Show();
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Rows are added in a fixed order: all reactions, friend reactions, never reacted, reacted. Row 2
 * opens unfris with _unfriends and row 3 opens fris with _ofriends. Rows 0 and 1, and an empty
 * list, open nothing.
 */
public static String  _dataview_itemclick(int _position,Object _value) throws Exception{
switch (_position) {
case 2:{
if (_unfriends.getSize()>0) { 
// The user id is written back and the old datalist is deleted before the chosen list is written,
// so the next screen reads only this run's list.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"iidd",_userid);
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"datalist")==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"datalist");
 };
anywheresoftware.b4a.keywords.Common.File.WriteList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"datalist",_unfriends);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(unfris.getObject()));
 };
 break; }
case 3:{
if (_ofriends.getSize()>0) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"iidd",_userid);
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"datalist")==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"datalist");
 };
anywheresoftware.b4a.keywords.Common.File.WriteList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"datalist",_ofriends);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(fris.getObject()));
 };
 break; }
}
;
return "";
}
public static String  _get1() throws Exception{
return "\u00b0\u00b8\u00b8\u00b0";
}
public static String  _get2() throws Exception{
return "\u00b6\u00b5\u00b4\u00b3\u00b2\u00b1\u00b0";
}
public static String  _get3() throws Exception{
return "\u00b0\u00b1\u00b2\u00b3\u00b4\u00b5\u00b6";
}
/**
 * Runs for each new instance through the globals event before activity_create, giving it fresh
 * view wrappers, fresh lists and fresh HTTP jobs.
 */
public static String  _globals() throws Exception{
mostCurrent._lblname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._p1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._logo = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._header = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstatus = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._dataview = new anywheresoftware.b4a.objects.ListViewWrapper();
_per = "";
_n = 0;
_token = "";
// decodes to a double quote, the end of each id in the responses
_quote = "%22";
mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
_quote = mostCurrent._su.DecodeUrl(_quote,"UTF8");
mostCurrent._postlist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._userlist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._userfriends = new anywheresoftware.b4a.objects.collections.List();
_lan = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._profile = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._logout = new anywheresoftware.b4a.objects.ButtonWrapper();
_username = "";
mostCurrent._rs1 = new com.rootsoft.imageprocessing.RSImageEffects();
mostCurrent._feeddl = new anywheresoftware.b4a.samples.httputils2.httpjob();
mostCurrent._reactionsdl = new anywheresoftware.b4a.samples.httputils2.httpjob();
mostCurrent._profiledl = new anywheresoftware.b4a.samples.httputils2.httpjob();
mostCurrent._bannerad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._interad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
return "";
}
/**
 * Dispatches on which job finished: 0 is the profile picture, 1 is the feed, 2 is a post's
 * reactions. Each case has a try-again-or-cancel path on failure, and the job is released after
 * its case.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _picture = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _rounded = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _b = null;
anywheresoftware.b4a.objects.collections.List _articles = null;
int _l = 0;
String _data = "";
String _s = "";
String _postid = "";
String _url = "";
int _result = 0;
switch (BA.switchObjectToInt(_job,mostCurrent._profiledl,mostCurrent._feeddl,mostCurrent._reactionsdl)) {
case 0: {
if (_job._success) { 
_picture = _job._getbitmap();
_rounded = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The downloaded square picture is given corners rounded with radius 150 before it becomes the
// profile background; a failed download leaves the profile hidden with no message.
_rounded.setObject(mostCurrent._rs1.RoundCorner((android.graphics.Bitmap)(_picture.getObject()),(float) (150)));
_b = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_b.Initialize((android.graphics.Bitmap)(_rounded.getObject()));
mostCurrent._profile.setBackground((android.graphics.drawable.Drawable)(_b.getObject()));
mostCurrent._profile.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 break; }
case 1: {
if (_job._success) { 
_s = _job._getstring();
// one JSON object per line, so the file can be read back as a list
_s = _s.replace("},{","\n");
// The response goes through the temp file because ReadList returns one item per line; each
// response overwrites the file.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"temp",_s);
_articles = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"temp");
{
final int step8 = 1;
final int limit8 = (int) (_articles.getSize()-1);
_l = (int) (0) ;
for (;_l <= limit8 ;_l = _l + step8 ) {
_data = BA.ObjectToString(_articles.Get(_l));
// Any line containing id is treated as holding an id field.
if (_data.contains("id")) { 
// Skips the 5 characters of `id":"`. For `{"id":"10_20","x"`, the text is cut down to 10_20 at the
// next _quote.
_data = _data.substring((int) (_data.indexOf("id")+5),_data.length());
_data = _data.substring((int) (0),_data.indexOf(_quote));
mostCurrent._postlist.Add((Object)(_data));
 };
 }
};
// Only the first post's reactions are requested here. Case 2 requests the rest one at a time, so
// only one reaction request is pending at any moment. With no posts there is nothing to request and
// the pass ends at once with no reactions.
if (mostCurrent._postlist.getSize()==0) { 
if (_lan==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._dataview.AddSingleLine("all reactions count in "+BA.NumberToString(_postlimit)+" post : "+BA.NumberToString(mostCurrent._userlist.getSize()));
 }else {
mostCurrent._dataview.AddSingleLine(BA.NumberToString(_postlimit)+" post \u1021\u1010\u103c\u1004\u1039\u1038\u101b\u101b\u103d\u102d\u1031\u101e\u102c \u1005\u102f\u1005\u102f\u1031\u1015\u102b\u1004\u1039 reactions : "+BA.NumberToString(mostCurrent._userlist.getSize()));
 };
_t1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
// _n is 0 here after activity_create or a retry, so the first post is requested.
_postid = BA.ObjectToString(mostCurrent._postlist.Get(_n));
_url = "https://graph.facebook.com/"+_postid+"/reactions?fields=id&limit=10000&access_token="+_token;
mostCurrent._reactionsdl._download(_url);
anywheresoftware.b4a.keywords.Common.Log(_url.substring(0,_url.indexOf("access_token=")));
 };
 }else {
if (_lan==anywheresoftware.b4a.keywords.Common.False) { 
_result = anywheresoftware.b4a.keywords.Common.Msgbox2("error checking","","try again","","cancel",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 }else {
_result = anywheresoftware.b4a.keywords.Common.Msgbox2("post \u1005\u1005\u1039\u1031\u1006\u1038\u101b\u102c\u1010\u103c\u1004\u1039 \u103b\u1015\u101e\u1014\u102c \u101b\u103d\u102d\u1031\u1014\u1015\u102b\u101e\u100a\u1039","","\u103b\u1015\u1014\u1039\u1080\u1000\u102d\u1033\u1038\u1005\u102c\u1038\u1019\u100a\u1039","","\u1031\u1010\u102c\u1039\u107f\u1015\u102e",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 };
// Try again resets the progress display and requests the feed again; cancel finishes the activity.
if (_result==anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE) { 
_n = (int) (0);
_per = BA.NumberToString(100/(double)_postlimit*_n);
if (_per.contains(".")) { 
_per = _per.substring((int) (0),_per.indexOf("."));
 };
if (_lan==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lblstatus.setText((Object)("checking posts .. "+_per+"%"));
 }else {
mostCurrent._lblstatus.setText((Object)("post \u1019\u103a\u102c\u1038 \u1005\u1005\u1039\u1031\u1006\u1038\u1031\u1014\u101e\u100a\u1039 .. "+_per+"%"));
 };
_url = "https://graph.facebook.com/me/feed?limit="+BA.NumberToString(_postlimit)+"&fields=id&access_token="+_token;
mostCurrent._feeddl._download(_url);
anywheresoftware.b4a.keywords.Common.Log(_url.substring(0,_url.indexOf("access_token=")));
 }else {
mostCurrent._activity.Finish();
 };
}
 break; }
// Each successful reactions response adds its ids to _userlist, advances _n and updates the
// progress. When _n reaches the number of posts, it writes the summary row and starts T1;
// otherwise it requests the next post.
case 2: {
if (_job._success) { 
_s = _job._getstring();
_s = _s.replace("},{","\n");
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"temp",_s);
_articles = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"temp");
{
final int step23 = 1;
final int limit23 = (int) (_articles.getSize()-1);
_l = (int) (0) ;
for (;_l <= limit23 ;_l = _l + step23 ) {
_data = BA.ObjectToString(_articles.Get(_l));
if (_data.contains("id")) { 
_data = _data.substring((int) (_data.indexOf("id")+5),_data.length());
_data = _data.substring((int) (0),_data.indexOf(_quote));
mostCurrent._userlist.Add((Object)(_data));
 };
 }
};
_n = (int) (_n+1);
// The percentage divides by postlimit, not by the number of posts returned. With postlimit 10 and
// a feed of 4 posts, the pass ends at 40%.
_per = BA.NumberToString(100/(double)_postlimit*_n);
if (_per.contains(".")) { 
_per = _per.substring((int) (0),_per.indexOf("."));
 };
if (_lan==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lblstatus.setText((Object)("checking posts .. "+_per+"%"));
 }else {
mostCurrent._lblstatus.setText((Object)("post \u1019\u103a\u102c\u1038 \u1005\u1005\u1039\u1031\u1006\u1038\u1031\u1014\u101e\u100a\u1039 .. "+_per+"%"));
 };
// Reached once every post in _postlist has answered; the feed may have returned fewer posts than
// postlimit.
if (_n==mostCurrent._postlist.getSize()) { 
if (_lan==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lblstatus.setText((Object)("checking people ..."));
 }else {
mostCurrent._lblstatus.setText((Object)("\u101c\u1030\u1019\u103a\u102c\u1038\u1021\u102c\u1038 \u1005\u1005\u1039\u1031\u1006\u1038\u1031\u1014\u101e\u100a\u1039 ..."));
 };
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(mostCurrent._userlist.getSize()));
if (_lan==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._dataview.AddSingleLine("all reactions count in "+BA.NumberToString(_postlimit)+" post : "+BA.NumberToString(mostCurrent._userlist.getSize()));
 }else {
mostCurrent._dataview.AddSingleLine(BA.NumberToString(_postlimit)+" post \u1021\u1010\u103c\u1004\u1039\u1038\u101b\u101b\u103d\u102d\u1031\u101e\u102c \u1005\u102f\u1005\u102f\u1031\u1015\u102b\u1004\u1039 reactions : "+BA.NumberToString(mostCurrent._userlist.getSize()));
 };
// T1 ticks one second later and continues with the friends match.
_t1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
_postid = BA.ObjectToString(mostCurrent._postlist.Get(_n));
_url = "https://graph.facebook.com/"+_postid+"/reactions?fields=id&limit=10000&access_token="+_token;
mostCurrent._reactionsdl._download(_url);
anywheresoftware.b4a.keywords.Common.Log(_url.substring(0,_url.indexOf("access_token=")));
 };
 }else {
if (_lan==anywheresoftware.b4a.keywords.Common.False) { 
_result = anywheresoftware.b4a.keywords.Common.Msgbox2("error checking","","try again","","cancel",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 }else {
_result = anywheresoftware.b4a.keywords.Common.Msgbox2("post \u1005\u1005\u1039\u1031\u1006\u1038\u101b\u102c\u1010\u103c\u1004\u1039 \u103b\u1015\u101e\u1014\u102c \u101b\u103d\u102d\u1031\u1014\u1015\u102b\u101e\u100a\u1039","","\u103b\u1015\u1014\u1039\u1080\u1000\u102d\u1033\u1038\u1005\u102c\u1038\u1019\u100a\u1039","","\u1031\u1010\u102c\u1039\u107f\u1015\u102e",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 };
if (_result==anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE) { 
// Try again restarts the reaction pass at the first post, without requesting the feed again, and
// drops the reactions collected so far so that none is counted twice.
_n = (int) (0);
mostCurrent._userlist.Initialize();
_per = BA.NumberToString(100/(double)_postlimit*_n);
if (_per.contains(".")) { 
_per = _per.substring((int) (0),_per.indexOf("."));
 };
if (_lan==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lblstatus.setText((Object)("checking posts .. "+_per+"%"));
 }else {
mostCurrent._lblstatus.setText((Object)("post \u1019\u103a\u102c\u1038 \u1005\u1005\u1039\u1031\u1006\u1038\u1031\u1014\u101e\u100a\u1039 .. "+_per+"%"));
 };
_postid = BA.ObjectToString(mostCurrent._postlist.Get(_n));
_url = "https://graph.facebook.com/"+_postid+"/reactions?fields=id&limit=10000&access_token="+_token;
mostCurrent._reactionsdl._download(_url);
anywheresoftware.b4a.keywords.Common.Log(_url.substring(0,_url.indexOf("access_token=")));
 }else {
mostCurrent._activity.Finish();
 };
}
 break; }
}
;
_job._release();
return "";
}
/**
 * Deletes the token and the friends list if they exist, then exits the application.
 */
public static String  _logout_click() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"tk")==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"tk");
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"friends.list")==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"friends.list");
 };
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}
/**
 * Process-wide values, set once per process before any activity globals.
 */
public static String  _process_globals() throws Exception{
_postlimit = 0;
_t1 = new anywheresoftware.b4a.objects.Timer();
_t2 = new anywheresoftware.b4a.objects.Timer();
_unfriends = new anywheresoftware.b4a.objects.collections.List();
_ofriends = new anywheresoftware.b4a.objects.collections.List();
_userid = "";
_stillloading = false;
_sf = new adr.stringfunctions.stringfunctions();
_unfriendstext = "";
return "";
}
/**
 * Disables itself so it runs once. It then reads friends.list as one text and keeps each reactor
 * id that appears in that text, repeats included, then sorts them, adds the friend-reactions row
 * and starts T2.
 */
public static String  _t1_tick() throws Exception{
int _i = 0;
String _fs = "";
String _person = "";
_t1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_fs = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"friends.list");
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._userlist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_person = BA.ObjectToString(mostCurrent._userlist.Get(_i));
// A plain substring test, so an id also matches when it appears inside a longer stretch of the
// text: 123 matches text that holds 91234.
if (_fs.contains(_person)) { 
mostCurrent._userfriends.Add((Object)(_person));
 };
 }
};
mostCurrent._userfriends.Sort(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(mostCurrent._userfriends.getSize()));
if (_lan==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._dataview.AddSingleLine("Friends reactions count in "+BA.NumberToString(_postlimit)+" post : "+BA.NumberToString(mostCurrent._userfriends.getSize()));
 }else {
mostCurrent._dataview.AddSingleLine(BA.NumberToString(_postlimit)+" post \u1021\u1010\u103c\u1004\u1039\u1038\u101b\u101b\u103d\u102d\u1031\u101e\u102c \u101e\u1030\u1004\u101a\u1039\u1001\u103a\u1004\u1039\u1038\u1019\u103a\u102c\u1038\u104f reactions : "+BA.NumberToString(mostCurrent._userfriends.getSize()));
 };
_t2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Disables itself so it runs once. Each friends.list entry is tested against the reacting friends
 * and added to _ofriends or _unfriends, then the last two rows and the finished status are shown.
 */
public static String  _t2_tick() throws Exception{
int _i = 0;
String _s = "";
anywheresoftware.b4a.objects.collections.List _l = null;
String _person = "";
_t2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// The list is turned into its text form, so each friend's id is tested as a substring of that
// whole text.
_s = BA.ObjectToString(mostCurrent._userfriends);
_l = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"friends.list");
{
final int step4 = 1;
final int limit4 = (int) (_l.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_person = BA.ObjectToString(_l.Get(_i));
// the friend's id follows the first comma of the entry
if (_s.contains(_person.substring((int) (_person.indexOf(",")+1)))) { 
_ofriends.Add((Object)(_person));
 }else {
_unfriends.Add((Object)(_person));
 };
 }
};
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_unfriends.getSize()));
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_ofriends.getSize()));
if (_lan==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._dataview.AddSingleLine("Friends never reacted in "+BA.NumberToString(_postlimit)+" post : "+BA.NumberToString(_unfriends.getSize()));
mostCurrent._dataview.AddSingleLine("Friends reacted in "+BA.NumberToString(_postlimit)+" post : "+BA.NumberToString(_ofriends.getSize()));
mostCurrent._lblstatus.setText((Object)("all finished"));
 }else {
mostCurrent._dataview.AddSingleLine(BA.NumberToString(_postlimit)+" post \u1021\u1010\u103c\u1004\u1039\u1038 \u1010\u1080\u1000\u102d\u1019\u1039\u1019\u103d reaction \u1019\u1031\u1015\u1038\u1016\u1030\u1038\u1031\u101e\u102c \u101e\u1030\u1004\u101a\u1039\u1001\u103a\u1004\u1039\u1038\u1019\u103a\u102c\u1038 : "+BA.NumberToString(_unfriends.getSize()));
mostCurrent._dataview.AddSingleLine(BA.NumberToString(_postlimit)+" post \u1021\u1010\u103c\u1004\u1039\u1038 reaction \u1031\u1015\u1038\u1031\u1014\u1000\u103a \u101e\u1030\u1004\u101a\u1039\u1001\u103a\u1004\u1039\u1038\u1019\u103a\u102c\u1038 : "+BA.NumberToString(_ofriends.getSize()));
mostCurrent._lblstatus.setText((Object)("\u1021\u1000\u102f\u1014\u1039\u1005\u1005\u1039\u1031\u1006\u1038\u101c\u102d\u102f\u1095 \u107f\u1015\u102e\u1038\u1015\u102b\u1015\u102e"));
 };
return "";
}
/**
 * Walks the text once and copies plain characters as they are. A backslash followed by u starts an
 * escape whose hex digits are collected and turned into one character. For example, the escape
 * 00e9 becomes é, code 233.
 */
public static String  _unescapeunicode(String _strings) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _hexdigits = null;
int _i = 0;
char _c = '\0';
// turns \\uXXXX sequences into characters; on failure the input is returned unchanged
try { 
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
for (_i = 0; _i < _strings.length(); _i++) {
_c = _strings.charAt(_i);
// The length check keeps charAt from reading past the end when the backslash is the last
// character.
if (_c==BA.ObjectToChar("\\") && _i<_strings.length()-1 && _strings.charAt((int) (_i+1))==BA.ObjectToChar("u")) { 
_hexdigits = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_hexdigits.Initialize();
_i = (int) (_i+2);
while (_i<_strings.length()) {
// The character is lowercased first, so A to F are accepted as well as a to f.
_n = anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar(BA.ObjectToString(_strings.charAt(_i)).toLowerCase()));
// An escape takes at most four hex digits.
if (_hexdigits.ToString().length()<4 && ((_n>=anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("0")) && _n<=anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("9"))) || (_n>=anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("a")) && _n<=anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("f"))))) { 
_hexdigits.Append(BA.ObjectToString(_strings.charAt(_i)));
 }else {
// Steps back one place so the outer loop's increment lands on the character after the escape.
_i = (int) (_i-1);
break;
 };
// When the text ends inside an escape, the inner loop stops at the length and the outer increment
// ends the walk.
_i = (int) (_i+1);
 }
;
// The collected digits are read as base 16 and turned into one character: 0041 gives 65, which
// becomes A.
_sb.Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_hexdigits.ToString(),(int) (16)))));
 }else {
_sb.Append(BA.ObjectToString(_c));
 };
 }
_strings = _sb.ToString();
 } 
       catch (Exception e) {
			// The error is recorded on processBA; because the result is assigned only after the
			// loop completes, the input text is returned as it came in.
			processBA.setLastException(e);
 };
return _strings;
}
}
