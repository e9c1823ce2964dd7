package com.qualevel.sos.now;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

/** Plays Android's part under Robolectric: delivers what the app asks for and moves the clock. */
class AndroidSystem {
	final android.app.Application app = RuntimeEnvironment.getApplication();
	ServiceController<svc_launch> service;
	ActivityController<main> screen;
	private int starts;

	AndroidSystem() {
		// a new process: the app's statics outlive a test in Robolectric's sandbox
		svc_launch.processBA = null;
		svc_launch.mostCurrent = null;
		main.mostCurrent = null;
		main.processGlobalsDone = false;
	}

	/** The user opens the app from the launcher. */
	void open() {
		screen = Robolectric.buildActivity(main.class).setup();
	}

	/** Knox's hardware key report for the emergency key; type 1 down, 2 up, null none. */
	void keyReport(Integer type) {
		Intent report = new Intent("com.samsung.android.knox.intent.action.HARD_KEY_REPORT")
				.putExtra("com.samsung.android.knox.intent.extra.KEY_CODE", 1079);
		if (type != null) report.putExtra("com.samsung.android.knox.intent.extra.KEY_REPORT_TYPE", type);
		app.sendBroadcast(report);
		run(0);
	}

	/** Moves the clock in 250 ms steps, delivering what the app asked for after each. */
	void run(long ms) {
		deliver();
		for (long t = 0; t < ms; t += 250) {
			shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
			deliver();
		}
	}

	private void deliver() {
		ShadowApplication system = shadowOf(app);
		for (boolean more = true; more; ) {
			shadowOf(android.os.Looper.getMainLooper()).idle();
			Intent start = system.getNextStartedService(), stop = system.getNextStoppedService();
			Intent show = system.getNextStartedActivity();
			if (start != null) {
				if (service == null) service = Robolectric.buildService(svc_launch.class, start).create();
				service.withIntent(start).startCommand(0, ++starts);
			}
			if (stop != null && service != null) {
				service.destroy();
				service = null;
			}
			if (show != null && screen == null) screen = Robolectric.buildActivity(main.class, show).setup();
			boolean closing = screen != null && screen.get().isFinishing();
			if (closing) {
				screen.destroy();
				screen = null;
			}
			more = start != null || stop != null || show != null || closing;
		}
	}

	/** What Main's countdown shows; null while Main is closed. */
	String shown() {
		return screen == null ? null : ((android.widget.TextView) view("lblcountdown")).getText().toString();
	}

	/** The view of Main's layout that has this designer name. */
	View view(String name) {
		return screen.get().getWindow().getDecorView().findViewWithTag(name);
	}
}
