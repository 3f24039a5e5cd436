/*
 * Each test starts from a finished check on the sample data, with user 1000 and a 2-post limit. It
 * then works the screen's callbacks directly: the logout button's click, the back key with the
 * dialog it opens, and pause and resume reaching the module through its processBA.
 */
package com.telveno.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

/** Logout, the back key, and the host's callbacks. */
@RunWith(RobolectricTestRunner.class)
public class HostCallbacksTest {
	@Rule
	public final ExternalResource graph = App.graph();
	private ActivityController<postcheck> controller;
	private postcheck screen;

	@Before
	public void setUp() throws Exception {
		controller = App.check("sampletoken", "1000", "2", App.FRIENDS);
		screen = controller.get();
	}

	@Test
	public void logoutDeletesTheTokenAndFriendsAndEndsTheApp() {
		screen._logout.getObject().performClick();
		assertFalse(App.file("tk").toFile().exists());
		assertFalse(App.file("friends.list").toFile().exists());
		// iidd outlives logout; only the token and the friends list are removed.
		assertTrue(App.file("iidd").toFile().exists());
		// Robolectric's ShadowProcess records killProcess instead of ending the test run.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	/**
	 * The answer is posted only after onKeyDown returns. idle() then runs the main queue, so the
	 * press and whatever it triggers finish before the asserts.
	 */
	private void back(int button) {
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		App.answer(button);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backAsksAndYesHandsTheDownloadsToMainAndCloses() {
		back(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(screen.isFinishing());
		back(DialogInterface.BUTTON_POSITIVE);
		assertTrue(screen.isFinishing());
		// _feeddl's _target being main.class is how the handing over of the downloads is seen from
		// here.
		assertEquals(main.class, screen._feeddl._target);
	}

	@Test
	public void pauseAndResumeReachTheModule() {
		controller.pause();
		// While the screen is paused, the BA stub drops events that are not allowed during pause,
		// so raiseEvent gives null.
		assertNull(postcheck.processBA.raiseEvent(null, "activity_resume"));
		controller.resume();
		shadowOf(Looper.getMainLooper()).idle();
		// After resume the same event reaches the module's activity_resume sub, whose result here
		// is an empty string.
		assertEquals("", postcheck.processBA.raiseEvent(null, "activity_resume"));
		// A key the module does not handle gives false from onKeyUp.
		assertFalse(screen.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP)));
	}
}
