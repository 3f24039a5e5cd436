// Replaces part of the B4A runtime for this app: B4A's List.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.ObjectWrapper;
import java.util.ArrayList;
import java.util.Collections;

public class List extends ObjectWrapper<java.util.List<Object>> {
	public void Initialize() {
		object = new ArrayList<Object>();
	}

	public void Add(Object item) {
		object.add(item);
	}

	public Object Get(int index) {
		return object.get(index);
	}

	public int getSize() {
		return object.size();
	}

	/** Sorts numbers or strings, ascending or descending. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void Sort(boolean ascending) {
		Collections.sort((java.util.List) object, ascending ? null : Collections.reverseOrder());
	}

	/**
	 * Gives only the list's own text, such as [1, 2], without the leading type name in brackets
	 * that B4A shows when it logs a List.
	 */
	@Override
	public String toString() {
		return String.valueOf(object);
	}
}
