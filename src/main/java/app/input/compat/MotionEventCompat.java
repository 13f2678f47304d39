/*
 * Lets callers make multi-pointer MotionEvent queries on platform versions whose MotionEvent lacks
 * them. The static initializer checks VersionInfo.sdkVersion once and looks up each MotionEvent
 * method by reflection only when the version reaches that method's threshold; otherwise the field
 * stays null. Each public method invokes its Method if it was found, or else falls back to
 * single-pointer accessors and bit masks over MotionEvent.getAction(). Taken together, the
 * fallbacks describe every event as one pointer with index 0 and id 0, so callers can loop over
 * pointers the same way on every version.
 */
package app.input.compat;

import compat.device.VersionInfo;

import android.view.MotionEvent;

import java.lang.reflect.Method;

public class MotionEventCompat {
	/**
	 * The Method fields are static, final and shared by all callers. They are set exactly once in
	 * the static block, and a null value means the version was below that method's threshold.
	 */
	private static final Class motionEventClass;
    private static final Method axisFromStringMethod;
    private static final Method axisToStringMethod;
    private static final Method findPointerIndexMethod;
	private static final Method getActionIndexMethod;
	private static final Method getActionMaskedMethod;
    private static final Method getAxisValueMethod;
    private static final Method getAxisValueAtPointerMethod;
    private static final Method getButtonStateMethod;
    private static final Method getFlagsMethod;
    private static final Method getHistoricalAxisValueMethod;
    private static final Method getHistoricalAxisValueAtPointerMethod;
    private static final Method getHistoricalOrientationMethod;
    private static final Method getHistoricalOrientationAtPointerMethod;
    private static final Method getHistoricalPressureMethod;
    private static final Method getHistoricalSizeMethod;
    private static final Method getHistoricalToolMajorMethod;
    private static final Method getHistoricalToolMajorAtPointerMethod;
    private static final Method getHistoricalToolMinorMethod;
    private static final Method getHistoricalToolMinorAtPointerMethod;
    private static final Method getHistoricalTouchMajorMethod;
    private static final Method getHistoricalTouchMajorAtPointerMethod;
    private static final Method getHistoricalTouchMinorMethod;
    private static final Method getHistoricalTouchMinorAtPointerMethod;
    private static final Method getHistoricalXMethod;
    private static final Method getHistoricalYMethod;
    private static final Method getOrientationMethod;
    private static final Method getOrientationAtPointerMethod;
    private static final Method getPointerCountMethod;
    private static final Method getPointerIdMethod;
    private static final Method getPressureMethod;
    private static final Method getSizeMethod;
    private static final Method getSourceMethod;
    private static final Method getToolMajorMethod;
    private static final Method getToolMajorAtPointerMethod;
    private static final Method getToolMinorMethod;
    private static final Method getToolMinorAtPointerMethod;
    private static final Method getToolTypeMethod;
    private static final Method getTouchMajorMethod;
    private static final Method getTouchMajorAtPointerMethod;
    private static final Method getTouchMinorMethod;
    private static final Method getTouchMinorAtPointerMethod;
    private static final Method getXMethod;
    private static final Method getYMethod;

    static {
    	// Every field is assigned inside this try and the catch always throws, so the final fields
    	// stay definitely assigned. If a method is missing, getMethod throws
    	// NoSuchMethodException, which surfaces as an ExceptionInInitializerError the first time
    	// the class is used.
    	try {
    		motionEventClass = MotionEvent.class;
            // Because of the ternary, getMethod runs only at or above the threshold. For example,
            // with sdkVersion 9 the axis methods, which need 12, stay null, while getFlags, which
            // needs 9, is looked up.
            axisFromStringMethod = (VersionInfo.sdkVersion >= 12) ? motionEventClass.getMethod("axisFromString", new Class[]{String.class}) : null;
            axisToStringMethod = (VersionInfo.sdkVersion >= 12) ? motionEventClass.getMethod("axisToString", new Class[]{Integer.TYPE}) : null;
    		findPointerIndexMethod = (VersionInfo.sdkVersion >= 5) ? motionEventClass.getMethod("findPointerIndex", new Class[]{Integer.TYPE}) : null;
    	    getActionIndexMethod = (VersionInfo.sdkVersion >= 8) ? motionEventClass.getMethod("getActionIndex", new Class[0]) : null;
    		getActionMaskedMethod = (VersionInfo.sdkVersion >= 8) ? motionEventClass.getMethod("getActionMasked", new Class[0]) : null;
    		getAxisValueMethod = (VersionInfo.sdkVersion >= 12) ? motionEventClass.getMethod("getAxisValue", new Class[]{Integer.TYPE}) : null;
            // Overloads are told apart by their parameter lists: one int selects the
            // current-pointer form of getAxisValue, and two ints select the per-pointer form.
            getAxisValueAtPointerMethod = (VersionInfo.sdkVersion >= 12) ? motionEventClass.getMethod("getAxisValue", new Class[]{Integer.TYPE, Integer.TYPE}) : null;
            getButtonStateMethod = (VersionInfo.sdkVersion >= 14) ? motionEventClass.getMethod("getButtonState", new Class[0]) : null;
            getFlagsMethod = (VersionInfo.sdkVersion >= 9) ? motionEventClass.getMethod("getFlags", new Class[0]) : null;
            getHistoricalAxisValueMethod = (VersionInfo.sdkVersion >= 12) ? motionEventClass.getMethod("getHistoricalAxisValue", new Class[]{Integer.TYPE, Integer.TYPE}) : null;
            getHistoricalAxisValueAtPointerMethod = (VersionInfo.sdkVersion >= 12) ? motionEventClass.getMethod("getHistoricalAxisValue", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}) : null;
    		getHistoricalOrientationMethod = (VersionInfo.sdkVersion >= 9) ? motionEventClass.getMethod("getHistoricalOrientation", new Class[]{Integer.TYPE}) : null;
    		getHistoricalOrientationAtPointerMethod = (VersionInfo.sdkVersion >= 9) ? motionEventClass.getMethod("getHistoricalOrientation", new Class[]{Integer.TYPE, Integer.TYPE}) : null;
    		getHistoricalPressureMethod = (VersionInfo.sdkVersion >= 5) ? motionEventClass.getMethod("getHistoricalPressure", new Class[]{Integer.TYPE, Integer.TYPE}) : null;
    		getHistoricalSizeMethod = (VersionInfo.sdkVersion >= 5) ? motionEventClass.getMethod("getHistoricalSize", new Class[]{Integer.TYPE, Integer.TYPE}) : null;
    		getHistoricalToolMajorMethod = (VersionInfo.sdkVersion >= 9) ? motionEventClass.getMethod("getHistoricalToolMajor", new Class[]{Integer.TYPE}) : null;
    		getHistoricalToolMajorAtPointerMethod = (VersionInfo.sdkVersion >= 9) ? motionEventClass.getMethod("getHistoricalToolMajor", new Class[]{Integer.TYPE, Integer.TYPE}) : null;
    		getHistoricalToolMinorMethod = (VersionInfo.sdkVersion >= 9) ? motionEventClass.getMethod("getHistoricalToolMinor", new Class[]{Integer.TYPE}) : null;
    		getHistoricalToolMinorAtPointerMethod = (VersionInfo.sdkVersion >= 9) ? motionEventClass.getMethod("getHistoricalToolMinor", new Class[]{Integer.TYPE, Integer.TYPE}) : null;
    		getHistoricalTouchMajorMethod = (VersionInfo.sdkVersion >= 9) ? motionEventClass.getMethod("getHistoricalTouchMajor", new Class[]{Integer.TYPE}) : null;
    		getHistoricalTouchMajorAtPointerMethod = (VersionInfo.sdkVersion >= 9) ? motionEventClass.getMethod("getHistoricalTouchMajor", new Class[]{Integer.TYPE, Integer.TYPE}) : null;
    		getHistoricalTouchMinorMethod = (VersionInfo.sdkVersion >= 9) ? motionEventClass.getMethod("getHistoricalTouchMinor", new Class[]{Integer.TYPE}) : null;
    		getHistoricalTouchMinorAtPointerMethod = (VersionInfo.sdkVersion >= 9) ? motionEventClass.getMethod("getHistoricalTouchMinor", new Class[]{Integer.TYPE, Integer.TYPE}) : null;
    		getHistoricalXMethod = (VersionInfo.sdkVersion >= 5) ? motionEventClass.getMethod("getHistoricalX", new Class[]{Integer.TYPE, Integer.TYPE}) : null;
    		getHistoricalYMethod = (VersionInfo.sdkVersion >= 5) ? motionEventClass.getMethod("getHistoricalY", new Class[]{Integer.TYPE, Integer.TYPE}) : null;
    		getOrientationMethod = (VersionInfo.sdkVersion >= 9) ? motionEventClass.getMethod("getOrientation", new Class[0]) : null;
    		getOrientationAtPointerMethod = (VersionInfo.sdkVersion >= 9) ? motionEventClass.getMethod("getOrientation", new Class[]{Integer.TYPE}) : null;
    		getPointerCountMethod = (VersionInfo.sdkVersion >= 5) ? motionEventClass.getMethod("getPointerCount", new Class[0]) : null;
    		getPointerIdMethod = (VersionInfo.sdkVersion >= 5) ? motionEventClass.getMethod("getPointerId", new Class[]{Integer.TYPE}) : null;
    		getPressureMethod = (VersionInfo.sdkVersion >= 5) ? motionEventClass.getMethod("getPressure", new Class[]{Integer.TYPE}) : null;
    		getSizeMethod = (VersionInfo.sdkVersion >= 5) ? motionEventClass.getMethod("getSize", new Class[]{Integer.TYPE}) : null;
    		getSourceMethod = (VersionInfo.sdkVersion >= 9) ? motionEventClass.getMethod("getSource", new Class[0]) : null;
    		getToolMajorMethod = (VersionInfo.sdkVersion >= 9) ? motionEventClass.getMethod("getToolMajor", new Class[0]) : null;
    		getToolMajorAtPointerMethod = (VersionInfo.sdkVersion >= 9) ? motionEventClass.getMethod("getToolMajor", new Class[]{Integer.TYPE}) : null;
    		getToolMinorMethod = (VersionInfo.sdkVersion >= 9) ? motionEventClass.getMethod("getToolMinor", new Class[0]) : null;
    		getToolMinorAtPointerMethod = (VersionInfo.sdkVersion >= 9) ? motionEventClass.getMethod("getToolMinor", new Class[]{Integer.TYPE}) : null;
    		getToolTypeMethod = (VersionInfo.sdkVersion >= 14) ? motionEventClass.getMethod("getToolType", new Class[]{Integer.TYPE}) : null;
    		getTouchMajorMethod = (VersionInfo.sdkVersion >= 9) ? motionEventClass.getMethod("getTouchMajor", new Class[0]) : null;
    		getTouchMajorAtPointerMethod = (VersionInfo.sdkVersion >= 9) ? motionEventClass.getMethod("getTouchMajor", new Class[]{Integer.TYPE}) : null;
    		getTouchMinorMethod = (VersionInfo.sdkVersion >= 9) ? motionEventClass.getMethod("getTouchMinor", new Class[0]) : null;
    		getTouchMinorAtPointerMethod = (VersionInfo.sdkVersion >= 9) ? motionEventClass.getMethod("getTouchMinor", new Class[]{Integer.TYPE}) : null;
    		getXMethod = (VersionInfo.sdkVersion >= 5) ? motionEventClass.getMethod("getX", new Class[]{Integer.TYPE}) : null;
    		getYMethod = (VersionInfo.sdkVersion >= 5) ? motionEventClass.getMethod("getY", new Class[]{Integer.TYPE}) : null;
    	}
    	catch(Exception e) {
    		throw new RuntimeException(e);
    	}
    }

	/**
	 * Returns the index of the pointer that went down or up in a pointer action. It comes either
	 * from the platform method or from the second byte of getAction().
	 */
	public static int getActionIndex(MotionEvent motionEvent) {
		int actionIndex;
		if(getActionIndexMethod != null) {
			try {
				// invoke returns the int boxed as an Integer, which is unboxed here. Any exception
				// thrown by the platform method reaches this catch wrapped in
				// InvocationTargetException and leaves as a RuntimeException.
				actionIndex = (Integer) getActionIndexMethod.invoke(motionEvent, new Object[0]);
			}
			catch(Exception e) {
				throw new RuntimeException(e);
			}
		}
		else {
			// Worked example: an action of 0x0105 (ACTION_POINTER_DOWN for pointer 1) masked with
			// ACTION_POINTER_INDEX_MASK 0xff00 gives 0x0100. Shifting right by
			// ACTION_POINTER_INDEX_SHIFT 8 gives index 1, while a plain ACTION_DOWN of 0 gives
			// index 0.
			actionIndex = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)>>MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		}
		return actionIndex;
	}

	/**
	 * Returns the action code with any pointer index stripped, so callers can compare it against
	 * constants such as ACTION_POINTER_DOWN without decoding the index.
	 */
	public static int getActionMasked(MotionEvent motionEvent) {
		int actionMasked;
		if(getActionMaskedMethod != null) {
			try {
				actionMasked = (Integer) getActionMaskedMethod.invoke(motionEvent, new Object[0]);
			}
			catch(Exception e) {
				throw new RuntimeException(e);
			}
		}
		else {
			// For the same 0x0105, ACTION_MASK 0xff keeps the low byte and yields 5, which is
			// ACTION_POINTER_DOWN.
			actionMasked = motionEvent.getAction() & MotionEvent.ACTION_MASK;
		}
		return actionMasked;
	}

	/**
	 * Maps a pointer index to the id the event assigns to that pointer; on the fallback path only
	 * index 0 is known.
	 */
	public static int getPointerId(MotionEvent motionEvent, int pointerIndex) {
		int pointerId;
		if(getPointerIdMethod != null) {
			try {
				pointerId = (Integer) getPointerIdMethod.invoke(motionEvent, pointerIndex);
			}
			catch(Exception e) {
				throw new RuntimeException(e);
			}
		}
		else {
			// Index 0 maps to id 0 and any other index yields -1, so callers must treat -1 as
			// meaning there is no such pointer.
			pointerId = pointerIndex != 0 ? -1 : 0;
		}
		return pointerId;
	}

	/**
	 * Returns the X coordinate of the pointer at pointerIndex, unboxed from the Float that the
	 * reflective call returns.
	 */
	public static float getX(MotionEvent motionEvent, int pointerIndex) {
		float x;
		if(getXMethod != null) {
			try {
				x = (Float) getXMethod.invoke(motionEvent, pointerIndex);
			}
			catch(Exception e) {
				throw new RuntimeException(e);
			}
		}
		else {
			// Without the per-pointer method, index 0 reads the single pointer's getX() and every
			// other index reads 0.0F instead of failing, which matches getPointerCount's fallback
			// of 1.
			x = pointerIndex == 0 ? motionEvent.getX() : 0.0F;
		}
		return x;
	}

	/**
	 * Uses the same scheme as getX, for the Y coordinate.
	 */
	public static float getY(MotionEvent motionEvent, int pointerIndex) {
		float y;
		if(getYMethod != null) {
			try {
				y = (Float) getYMethod.invoke(motionEvent, pointerIndex);
			}
			catch(Exception e) {
				throw new RuntimeException(e);
			}
		}
		else {
			y = pointerIndex == 0 ? motionEvent.getY() : 0.0F;
		}
		return y;
	}

	/**
	 * Returns how many pointers the event carries. The fallback reports exactly one, so a loop
	 * from 0 to this count visits only index 0, which the getX, getY and getPointerId fallbacks
	 * all answer.
	 */
	public static int getPointerCount(MotionEvent motionEvent) {
		int pointerCount;
		if(getPointerCountMethod != null) {
			try {
				pointerCount = (Integer) getPointerCountMethod.invoke(motionEvent, new Object[0]);
			}
			catch(Exception e) {
				throw new RuntimeException(e);
			}
		}
		else {
			pointerCount = 1;
		}
		return pointerCount;
	}
}
