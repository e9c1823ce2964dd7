// Stand-in for the B4A runtime's ServiceHelper. This app has no Starter service: nothing waits.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public ServiceHelper(android.app.Service service) {
	}

	public static void init() {
	}

	public static class StarterHelper {
		public static void startServiceFromReceiver(android.content.Context context, Intent intent, boolean foreground, Class<?> ba) {
			context.startService(intent);
		}

		public static boolean startFromServiceCreate(BA ba, boolean waitForLayout) {
			return true;
		}

		public static boolean onStartCommand(BA ba, Runnable handleStart) {
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			// there is no Starter layout to wait for: r runs once the main thread is free
			new android.os.Handler(android.os.Looper.getMainLooper()).post(r);
		}

		public static void removeWaitForLayout() {
			// r is done, so nothing is left waiting
		}

		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper service, BA ba) {
			IntentWrapper iw = new IntentWrapper();
			Intent broadcast = intent.getParcelableExtra("b4a_internal_intent");
			iw.intent = broadcast != null ? broadcast : intent;
			return iw;
		}
	}
}
