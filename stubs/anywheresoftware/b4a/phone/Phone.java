// Stand-in for the B4A runtime's Phone library: broadcasts and vibration.
package anywheresoftware.b4a.phone;

import anywheresoftware.b4a.BA;

public class Phone {
	public void SendBroadcastIntent(android.content.Intent intent) {
		BA.applicationContext.sendBroadcast(intent);
	}

	public static class PhoneVibrate {
		public void Vibrate(BA ba, long milliseconds) {
			((android.os.Vibrator) BA.applicationContext.getSystemService(android.content.Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
		}
	}
}
