// Replaces the StringFunctions library for this app, with the one member that postcheck calls.
package adr.stringfunctions;

import anywheresoftware.b4a.BA;

public class stringfunctions {
	public String _initialize(BA ba) {
		return "";
	}
}
