// Replaces part of the B4A runtime for this app: a list of single-line rows; a tap on a row raises
// <event>_itemclick(position, value).
package anywheresoftware.b4a.objects;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import anywheresoftware.b4a.BA;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private final SingleLineLayout singleLine = new SingleLineLayout();
	private ArrayAdapter<String> rows;

	public static class SingleLineLayout {
		/** The style of every row. */
		public LabelWrapper Label = new LabelWrapper();
	}

	protected ListView createView(BA ba) {
		return new ListView(ba.context);
	}

	@Override
	public void Initialize(final BA ba, final String eventName) {
		object = createView(ba);
		singleLine.Label.Initialize(ba, "");
		rows = new ArrayAdapter<String>(ba.context, 0) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView row = convertView == null ? new TextView(getContext()) : (TextView) convertView;
				TextView style = singleLine.Label.getObject();
				row.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSize());
				row.setTextColor(style.getTextColors());
				row.setText(getItem(position));
				return row;
			}
		};
		object.setAdapter(rows);
		// Only a tap is handled here, so a long press on a row raises nothing, unlike B4A's
		// ListView, which also raises <event>_itemlongclick(position, value).
		object.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEvent(ListViewWrapper.this, eventName.toLowerCase(BA.cul) + "_itemclick", position, rows.getItem(position));
			}
		});
	}

	public SingleLineLayout getSingleLineLayout() {
		return singleLine;
	}

	public void AddSingleLine(String text) {
		rows.add(text);
	}
}
