// Replaces part of the B4A runtime for this app: a screen that collects its menu items.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
