/*
 * Prints a timeline of what a user would notice when the emergency key is held for the chosen
 * time. It sends key down, steps the clock 250 ms at a time, sends key up at the hold mark, and
 * carries on until the key is up and both svc_launch and Main have closed. At each step it samples
 * six observations and prints only those that are non-empty and differ from the previous step.
 */
package com.qualevel.sos.now;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Starts the app: mvn -q test -Dtest=StartApp [-Dhold=seconds the key is held, 3 by default]. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void run() {
		AndroidSystem phone = new AndroidSystem();
		long hold = Long.getLong("hold", 3) * 1000;
		android.os.Vibrator vibrator = phone.app.getSystemService(android.os.Vibrator.class);
		// Pre-filling stopped and closed keeps those states from being printed at 0 s.
		String[] was = {"", "", "", "svc_launch stopped", "Main closed", ""};
		System.out.println("0.00 s: key down");
		phone.keyReport(1);
		for (long t = 0; t <= hold || phone.service != null || phone.screen != null; t += 250) {
			if (t > 0) phone.run(250);
			// hold is whole seconds in ms, so t, stepping by 250, meets it exactly.
			if (t == hold) {
				System.out.printf("%.2f s: key up%n", t / 1000.0);
				phone.keyReport(2);
			}
			List<Intent> sent = shadowOf(phone.app).getBroadcastIntents();
			// The key reports are broadcasts too, so the list is never empty; they carry no
			// component, so the broadcast entry stays blank until the targeted alert.
			Intent last = sent.get(sent.size() - 1);
			String[] now = {
					shadowOf(vibrator).isVibrating() ? "vibrate " + shadowOf(vibrator).getMilliseconds() + " ms" : "",
					ShadowToast.shownToastCount() > 0 ? "toast: " + ShadowToast.getTextOfLatestToast() : "",
					last.getComponent() != null ? "broadcast " + last.getAction() + " to " + last.getComponent().flattenToString() : "",
					phone.service != null ? "svc_launch running" : "svc_launch stopped",
					phone.screen != null ? "Main open" : "Main closed",
					phone.screen != null ? "Main shows " + phone.shown() : ""};
			for (int i = 0; i < now.length; i++)
				if (!now[i].isEmpty() && !now[i].equals(was[i])) System.out.printf("%.2f s: %s%n", t / 1000.0, now[i]);
			was = now;
		}
		System.out.println("the app rests");
	}
}
