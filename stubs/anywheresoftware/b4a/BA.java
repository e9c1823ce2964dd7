// Stand-in for the B4A runtime (no registry serves it): a module's subs, raised as events.
package anywheresoftware.b4a;

import java.lang.reflect.Method;

public class BA {
	public static android.content.Context applicationContext;
	public final android.content.Context context;
	public final java.util.HashMap<String, Method> htSubs = new java.util.HashMap<>();
	public android.app.Service service;
	private boolean paused;

	/**
	 * This stub stores only the context, whereas B4A's BA also keeps the package and class names
	 * it is given.
	 */
	public BA(android.content.Context context, Object layout, Object processBA, String packageName, String className) {
		this.context = context;
		applicationContext = context.getApplicationContext();
		anywheresoftware.b4a.keywords.Common.Density = context.getResources().getDisplayMetrics().density;
	}

	public void loadHtSubs(Class<?> cls) {
		for (Method m : cls.getDeclaredMethods())
			if (m.getName().startsWith("_")) htSubs.put(m.getName().substring(1).toLowerCase(), m);
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		if (paused && !allowDuringPause) return null;
		Method m = htSubs.get(event.toLowerCase());
		if (m == null) {
			if (throwErrorIfMissingSub) throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		try {
			return m.invoke(null, params);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void setActivityPaused(boolean value) {
		paused = value;
	}

	public void runHook(String name, Object target, Object[] args) {
		// no library of this app registers a hook
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false; // this build has no debugger shell
	}

	public static void LogInfo(String text) {
		android.util.Log.i("B4A", text);
	}

	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}
}
