/*
 * Reads the saved datalist file from the internal files dir and keeps the part of each line before
 * its first comma. It shows those names through an ArrayAdapter in a bare ListView that is the
 * whole content view. fris reuses all of this unchanged.
 */
package com.telveno.friends;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import anywheresoftware.b4a.keywords.Common;

import java.util.ArrayList;

/**
 * Lists the group of friends that postcheck hands over in `datalist` (one `name,id` entry a line):
 * one row per friend, showing the name. This screen gets the friends who never reacted.
 */
public class unfris extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<String> names = new ArrayList<String>();
		try {
			// A line without a comma stays whole, and an empty line gives an empty row. A missing
			// file becomes a RuntimeException, so the screen fails to open.
			for (Object friend : Common.File.ReadList(Common.File.getDirInternal(), "datalist").getObject())
				names.add(String.valueOf(friend).split(",")[0]);
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		setContentView(list);
	}

	public static Class<?> getObject() {
		return unfris.class;
	}
}
