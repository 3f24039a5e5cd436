package com.telveno.friends;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Adapter;

import anywheresoftware.b4a.BA;
import graphstandin.GraphServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/** Runs the app as Android starts it, under Robolectric, against the Graph stand-in's sample data. */
class App {
	/**
	 * Four `name,id` lines, as friends.list holds them. In PostCheckTest the sample makes Aye Aye
	 * and Ko Ko the friends who reacted, and Mya Mya and Zaw Zaw the ones who never did.
	 */
	static final String[] FRIENDS = {"Aye Aye,2001", "Ko Ko,2002", "Mya Mya,2003", "Zaw Zaw,2004"};

	static GraphServer startGraph() throws IOException {
		GraphServer graph = new GraphServer(Paths.get("stubs/graphstandin/sample.txt"));
		// start(0) returns the port. The port forms the base URL, which is published under a
		// system property named after the Graph host.
		System.setProperty("graph.facebook.com", "http://127.0.0.1:" + graph.start(0));
		return graph;
	}

	/** The Graph stand-in on the sample data, for the length of a test. */
	static ExternalResource graph() {
		return new ExternalResource() {
			private GraphServer server;

			@Override
			protected void before() throws IOException {
				server = startGraph();
			}

			@Override
			protected void after() {
				server.stop();
			}
		};
	}

	/** Writes a saved file of the app, as the larger app's screens leave them. */
	static void save(String name, String text) throws IOException {
		Files.write(file(name), text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * This is the same folder that Common.File.getDirInternal gives, because both resolve the
	 * application's files dir.
	 */
	static Path file(String name) {
		return RuntimeEnvironment.getApplication().getFilesDir().toPath().resolve(name);
	}

	/** The saved state of a signed-in user. */
	static void signIn(String token, String id, String postLimit, String... friends) throws IOException {
		save("tk", token);
		save("iidd", id);
		// The name is saved with literal backslash-u escapes. PostCheckTest expects the name label
		// to show the decoded characters.
		save("name", "Aung \\u1019\\u103a\\u102c\\u1038");
		save("postlimit", postLimit);
		// Writes one friend a line with no trailing newline; no friends gives an empty file.
		save("friends.list", String.join("\n", friends));
	}

	/** Starts the launcher `main` and the screen that it opens, which gets the given answers. */
	static ActivityController<postcheck> launch(int... answers) {
		Robolectric.buildActivity(main.class).setup();
		// main only queued postcheck's intent. Building postcheck from that intent starts it
		// exactly as main asked.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The presses are posted before the screen is built, so they already wait on the main
		// handler when its first dialog runs its modal loop.
		if (answers.length > 0)
			answer(answers);
		return Robolectric.buildActivity(postcheck.class, next).setup();
	}

	/** Signs in, launches, and lets the post check run to "all finished". */
	static ActivityController<postcheck> check(String token, String id, String postLimit, String... friends) throws Exception {
		signIn(token, id, postLimit, friends);
		ActivityController<postcheck> controller = launch();
		// runUntil does not throw on its limit. If the status never reaches all finished, the
		// caller's asserts fail instead.
		runUntil(() -> status(controller.get()).equals("all finished"));
		return controller;
	}

	/** Lets downloads and timers run until the condition holds, 20 s at most. */
	static void runUntil(BooleanSupplier done) throws InterruptedException {
		// 400 rounds of a 20 ms sleep make the 20 s of real time. Each round also moves the looper
		// clock by 100 ms, so 40 s of simulated time can pass.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			// The real sleep gives background work time to post its results. idleFor then runs
			// those results, plus any timers that fall due within the 100 ms.
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	static List<String> rows(postcheck screen) {
		// _dataview wraps the ListView. Each item is cast to String, so the adapter must hold
		// strings.
		Adapter a = screen._dataview.getObject().getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < a.getCount(); i++)
			rows.add((String) a.getItem(i));
		return rows;
	}

	static String status(postcheck screen) {
		return screen._lblstatus.getObject().getText().toString();
	}

	/**
	 * Presses the given buttons of the next modal dialogs, one each, from inside their modal loop;
	 * gives up after 10 s.
	 */
	static void answer(final int... buttons) {
		// The deadline uses wall-clock time, because the runnable itself moves the simulated
		// clock.
		final long end = System.currentTimeMillis() + 10000;
		// Posting to BA.handler puts the runnable on the main queue. Msgbox2 dispatches that queue
		// while a dialog waits, so the press happens inside the modal loop.
		BA.handler.post(new Runnable() {
			int k;
			Dialog last;

			public void run() {
				Dialog d = ShadowDialog.getLatestDialog();
				// `last` keeps the dialog just pressed from being pressed twice while it is still
				// the latest. A dialog that is not yet showing is waited for.
				if (d != null && d != last && d.isShowing()) {
					last = d;
					((AlertDialog) d).getButton(buttons[k++]).performClick();
				} else
					ShadowSystemClock.advanceBy(Duration.ofMillis(1)); // lets the screen's timed steps run meanwhile
				// Reposting stops once every button is used, so buttons[k] never runs past the
				// array. After 10 s the remaining presses are dropped.
				if (k < buttons.length && System.currentTimeMillis() < end)
					BA.handler.post(this);
			}
		});
	}
}
