package app.speech.reflect;

import java.lang.reflect.Method;

/**
 * Plain holder for a reflected class and up to five methods.
 */
public class MethodHolder {
	public Class targetClass;
	public Method firstMethod;
	public Method secondMethod;
	public Method thirdMethod;
	public Method fourthMethod;
	public Method fifthMethod;
}
