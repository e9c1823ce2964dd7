// Stand-in for the B4A runtime's Common keywords, working through BA.applicationContext.
package anywheresoftware.b4a.keywords;

import android.content.Intent;
import anywheresoftware.b4a.BA;

public class Common {
	public static final boolean True = true, False = false;
	public static float Density = 1;
	public static final ApplicationWrapper Application = new ApplicationWrapper();

	public static class ApplicationWrapper {
		public String getPackageName() {
			return BA.applicationContext.getPackageName();
		}
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static void LogImpl(String id, String message, int color) {
		BA.LogInfo(message);
	}

	/**
	 * This stub ignores format and always gives String.valueOf, unlike B4A, whose smart strings
	 * apply number formats such as 1.2.
	 */
	public static String SmartStringFormatter(String format, Object value) {
		return String.valueOf(value);
	}

	public static void StartActivity(BA ba, Object activity) {
		Intent intent = new Intent(BA.applicationContext, (Class<?>) activity);
		BA.applicationContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public static void StartService(BA ba, Object service) {
		BA.applicationContext.startService(new Intent(BA.applicationContext, (Class<?>) service));
	}

	public static void StopService(BA ba, Object service) {
		BA.applicationContext.stopService(new Intent(BA.applicationContext, (Class<?>) service));
	}

	/** Calls the module's sub when the module is running (its mostCurrent is set). */
	public static Object CallSubNew(BA ba, Object module, String sub) throws Exception {
		Class<?> cls = (Class<?>) module;
		java.lang.reflect.Field current = cls.getDeclaredField("mostCurrent");
		current.setAccessible(true);
		Object target = current.get(null);
		return target == null ? "" : cls.getMethod("_" + sub.toLowerCase()).invoke(target);
	}

	/**
	 * Unlike B4A, whose CallSubDelayed first starts a module that isn't running, this stub never
	 * starts it, so the posted call does nothing then.
	 */
	public static void CallSubDelayed(BA ba, Object module, String sub) {
		new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
			try {
				CallSubNew(ba, module, sub);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	public static void ToastMessageShow(CharSequence text, boolean longDuration) {
		android.widget.Toast.makeText(BA.applicationContext, text, longDuration ? android.widget.Toast.LENGTH_LONG : android.widget.Toast.LENGTH_SHORT).show();
	}
}
