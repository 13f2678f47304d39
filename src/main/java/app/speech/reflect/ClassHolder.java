/*
 * Mutable holder for one Class reference; the field starts null.
 */
package app.speech.reflect;

public class ClassHolder {
	public Class targetClass;
}
