package com.telveno.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ListView;

import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screen, the post check, its failures and the groups it opens. */
@RunWith(RobolectricTestRunner.class)
public class PostCheckTest {
	@Rule
	public final ExternalResource graph = App.graph();

	@Test
	public void checkCountsReactionsAndSplitsFriends() throws Exception {
		// A post limit saved as 3.0 still reads as 3 in the rows.
		postcheck screen = App.check("sampletoken", "1000", "3.0", App.FRIENDS).get();
		// Of 5 reactions in all, 3 come from friends. 2 of the 4 friends reacted and 2 never did,
		// so the last two rows add up to the friend count.
		assertEquals(Arrays.asList("all reactions count in 3 post : 5", "Friends reactions count in 3 post : 3",
				"Friends never reacted in 3 post : 2", "Friends reacted in 3 post : 2"), App.rows(screen));
		assertEquals("all finished", App.status(screen));

		// With this token every friend lands in the never-reacted group, 4 of 4, and every count
		// is 0.
		screen = App.check("token1700", "1700", "3", App.FRIENDS).get();
		assertEquals(Arrays.asList("all reactions count in 3 post : 0", "Friends reactions count in 3 post : 0",
				"Friends never reacted in 3 post : 4", "Friends reacted in 3 post : 0"), App.rows(screen));
	}

	@Test
	public void profilePictureIsShownRoundedOrStaysHidden() throws Exception {
		postcheck screen = App.check("sampletoken", "1000", "1", App.FRIENDS).get();
		View profile = screen._profile.getObject();
		assertEquals(View.VISIBLE, profile.getVisibility());
		// Only the width of the drawn background is checked, at 100 pixels.
		assertEquals(100, ((BitmapDrawable) profile.getBackground()).getBitmap().getWidth());
		assertEquals("Aung \u1019\u103a\u102c\u1038", screen._lblname.getObject().getText().toString());

		// With user 999 the view is hidden rather than left empty.
		screen = App.check("sampletoken", "999", "1", App.FRIENDS).get();
		assertEquals(View.GONE, screen._profile.getObject().getVisibility());
	}

	@Test
	public void failedFeedAsksAgainThenCancelCloses() throws Exception {
		App.signIn("badtoken", "1000", "3", App.FRIENDS);
		// Yes on the first failure retries, which fails again. Cancel, the neutral button, on the
		// second dialog closes the screen.
		postcheck screen = App.launch(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL).get();
		App.runUntil(screen::isFinishing);
		assertTrue(screen.isFinishing());
		// The status never passes 0%, since the feed request itself fails.
		assertEquals("checking posts .. 0%", App.status(screen));
	}

	@Test
	public void failedReactionsAskAgainFromTheFirstPostThenCancelCloses() throws Exception {
		App.signIn("token1500", "1500", "2", App.FRIENDS);
		postcheck screen = App.launch(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL).get();
		App.runUntil(screen::isFinishing);
		assertTrue(screen.isFinishing());
		// _userlist ends with just 2001. This fits a retry that starts again from the first post
		// instead of adding to what was collected.
		assertEquals(Arrays.asList("2001"), screen._userlist.getObject());
	}

	@Test
	public void neverReactedRowOpensThatGroupAndAnEmptyGroupNothing() throws Exception {
		postcheck screen = App.check("sampletoken", "1000", "3", App.FRIENDS).get();
		ListView rows = screen._dataview.getObject();
		// Row 1 is the friends' reaction count, and clicking it starts nothing.
		rows.performItemClick(null, 1, 1);
		assertNull(shadowOf(screen).getNextStartedActivity());
		rows.performItemClick(null, 2, 2);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(unfris.class.getName(), next.getComponent().getClassName());
		assertEquals("1000", new String(Files.readAllBytes(App.file("iidd"))));
		// unfris reads datalist from the same files dir, so building it from the intent shows the
		// group that postcheck wrote there.
		ListView names = (ListView) shadowOf(Robolectric.buildActivity(unfris.class, next).setup().get()).getContentView();
		assertEquals(2, names.getCount());
		assertEquals("Mya Mya", names.getItemAtPosition(0));
		assertEquals("Zaw Zaw", names.getItemAtPosition(1));

		// With one friend who reacted within 1 post, the never-reacted group is empty and row 2
		// starts nothing.
		screen = App.check("sampletoken", "1000", "1", "Aye Aye,2001").get();
		screen._dataview.getObject().performItemClick(null, 2, 2);
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void nameEscapesTakeFourDigits() throws Exception {
		// Each backslash-u takes exactly four hex digits. The letters after an escape, such as the
		// e after 00e9, and the final '!' stay as plain text.
		assertEquals("Ren\u00e9e Nguy\u1ec5n V\u0103n Zo\u00eb!", postcheck._unescapeunicode("Ren\\u00e9e Nguy\\u1ec5n V\\u0103n Zo\\u00eb!"));
	}
}
