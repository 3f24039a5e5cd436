package com.telveno.friends;

import graphstandin.GraphServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the README's start command. Starts the app through its launcher `main`, under
 * Robolectric, against the Graph stand-in on its sample data, as a signed-in user whose saved
 * files match the sample, and prints what the screen shows once the check has run to its end.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
	@Test
	public void run() throws Exception {
		GraphServer graph = App.startGraph();
		postcheck screen = App.check("sampletoken", "1000", "5", App.FRIENDS).get();
		// Stopping the server before printing is fine: check already waited for all finished, and
		// the printing only reads views.
		graph.stop();
		System.out.println("header: " + screen._header.getObject().getText());
		System.out.println("name:   " + screen._lblname.getObject().getText());
		System.out.println("status: " + App.status(screen));
		for (String row : App.rows(screen))
			System.out.println("row:    " + row);
	}
}
