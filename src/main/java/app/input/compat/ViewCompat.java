/*
 * Lets callers use three View methods that exist only from certain platform versions onward. The
 * static block looks up each Method once by reflection when VersionInfo.sdkVersion reaches its
 * threshold and stores null otherwise, and the public fields expose these handles directly. Each
 * wrapper invokes its handle when it is present and does nothing when it is null.
 */
package app.input.compat;

import compat.device.VersionInfo;

import android.content.res.Configuration;
import android.graphics.Paint;
import android.view.View;

import java.lang.reflect.Method;

public class ViewCompat {
	public static final Class viewClass;
	public static final Method dispatchConfigurationChangedMethod;
	public static final Method sendAccessibilityEventMethod;
	public static final Method setLayerTypeMethod;

	static {
		try {
			viewClass = View.class;
			if(VersionInfo.sdkVersion >= 4) {
				sendAccessibilityEventMethod = viewClass.getMethod("sendAccessibilityEvent", new Class[]{Integer.TYPE});
			}
			else {
				sendAccessibilityEventMethod = null;
			}
			if(VersionInfo.sdkVersion >= 8) {
				dispatchConfigurationChangedMethod = viewClass.getMethod("dispatchConfigurationChanged", new Class[]{Configuration.class});
			}
			else {
				dispatchConfigurationChangedMethod = null;
			}
			if(VersionInfo.sdkVersion >= 11) {
				setLayerTypeMethod = viewClass.getMethod("setLayerType", new Class[]{Integer.TYPE, Paint.class});
			}
			else {
				setLayerTypeMethod = null;
			}
		}
		catch(Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Does nothing below version 4; a failure inside the view's own method comes back as a
	 * RuntimeException.
	 */
	public static void sendAccessibilityEvent(View view, int eventType) {
		if(sendAccessibilityEventMethod != null) {
			try {
				sendAccessibilityEventMethod.invoke(view, eventType);
			}
			catch(Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	public static void dispatchConfigurationChanged(View view, Configuration newConfig) {
		if(dispatchConfigurationChangedMethod != null) {
			try {
				dispatchConfigurationChangedMethod.invoke(view, newConfig);
			}
			catch(Exception e) {
				throw new RuntimeException(e);
			}
		}
	}
}
