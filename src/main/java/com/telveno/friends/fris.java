/*
 * Inherits unfris whole; only getObject returns this class.
 */
package com.telveno.friends;

/** The same list as unfris, of the group that postcheck hands it: the friends who reacted. */
public class fris extends unfris {
	public static Class<?> getObject() {
		return fris.class;
	}
}
