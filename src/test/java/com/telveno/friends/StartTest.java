/*
 * Runs the start as Android does it, main first and postcheck from the intent that main queued,
 * with a signed-in user on the sample data. The tests check three things: process globals are set
 * up once, a second postcheck closes the first one left in the background, and a saved language
 * other than English switches the texts to Burmese.
 */
package com.telveno.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start through main, and the Burmese texts. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Rule
	public final ExternalResource graph = App.graph();

	@Before
	public void setUp() throws Exception {
		App.signIn("sampletoken", "1000", "3", App.FRIENDS);
	}

	@Test
	public void mainOpensPostcheckAndASecondCreateFinishesTheLeftover() throws Exception {
		main launcher = Robolectric.buildActivity(main.class).setup().get();
		assertTrue(launcher.isFinishing());
		// _t1 is read after main's create has run the process globals. Running them again must
		// keep the very same timer object.
		anywheresoftware.b4a.objects.Timer t1 = postcheck._t1;
		main.initializeProcessGlobals();
		assertNotNull(t1);
		assertSame(t1, postcheck._t1);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(postcheck.class.getName(), next.getComponent().getClassName());

		ActivityController<postcheck> first = Robolectric.buildActivity(postcheck.class, next).setup();
		// Four rows mean the counts are on screen; the test waits for them before it pauses and
		// stops the first screen.
		App.runUntil(() -> App.rows(first.get()).size() == 4);
		first.pause().stop();
		assertFalse(first.get().isFinishing());
		// A second postcheck from the same intent finishes the first, which was only stopped, so
		// just one stays open.
		postcheck second = Robolectric.buildActivity(postcheck.class, next).setup().get();
		assertTrue(first.get().isFinishing());
		assertFalse(second.isFinishing());
	}

	@Test
	public void aLanguageOtherThanEnglishGivesBurmeseTexts() throws Exception {
		// Any saved value other than English should select Burmese; MM is one such value.
		App.save("language", "MM");
		postcheck screen = App.launch().get();
		App.runUntil(() -> App.rows(screen).size() == 4);
		assertEquals("  post \u1019\u103a\u102c\u1038 \u1005\u1005\u1039\u1031\u1006\u1038\u103b\u1001\u1004\u1039\u1038", screen._header.getObject().getText().toString());
		assertEquals("\u1021\u1000\u102f\u1014\u1039\u1005\u1005\u1039\u1031\u1006\u1038\u101c\u102d\u102f\u1095 \u107f\u1015\u102e\u1038\u1015\u102b\u1015\u102e", App.status(screen));
	}
}
