// Replaces part of the B4A runtime for this app: the base of the wrappers around Android objects.
package anywheresoftware.b4a;

public class ObjectWrapper<T> {
	protected T object;

	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}
}
