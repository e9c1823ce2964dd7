// Stand-in for the B4A runtime's Timer: raises <eventname>_tick on its BA every interval ms.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer implements Runnable {
	private final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
	private BA ba;
	private String event;
	private long interval;
	private boolean enabled;

	public void Initialize(BA ba, String eventName, long interval) {
		setEnabled(false);
		this.ba = ba;
		this.event = eventName.toLowerCase() + "_tick";
		this.interval = interval;
	}

	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean value) {
		if (value == enabled) return;
		enabled = value;
		handler.removeCallbacks(this);
		if (value) handler.postDelayed(this, interval);
	}

	public void run() {
		handler.postDelayed(this, interval);
		ba.raiseEvent2(this, false, event, false);
	}
}
