/*
 * Checks the app's timing end to end under Robolectric, with a fresh AndroidSystem per test
 * standing in for the phone and moving the clock in 250 ms steps. Holding the emergency key for 2
 * s opens Main at 5, and the count then drops by one each second with a 250 ms vibration. One
 * second after 0, the SOS action is broadcast to a fixed component and both the service and the
 * screen close. Releasing the key early or pressing any button ends things without an alert, and
 * the last test checks where the layout puts its views.
 */
package com.qualevel.sos.now;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	AndroidSystem phone = new AndroidSystem();

	@Test
	public void keyHeldTwoSecondsOpensMainAndStartsTheCountdown() {
		phone.keyReport(1);
		assertNotNull(phone.service);
		// keyReport has already run the clock for 0 ms, so 1750 ms lands just short of 2 s and the
		// next 250 ms step is the one that opens Main.
		phone.run(1750);
		assertNull(phone.screen);
		phone.run(250);
		assertEquals("5", phone.shown());
		phone.keyReport(2);
		phone.run(1000);
		assertEquals("4", phone.shown());
		assertNotNull(phone.service);
	}

	@Test
	public void keyReleasedEarlyOpensNothingAndAReportWithNoTypeIsIgnored() {
		phone.keyReport(null);
		phone.run(2500);
		assertNotNull(phone.service);
		phone.keyReport(1);
		phone.run(1000);
		phone.keyReport(2);
		assertNull(phone.service);
		phone.run(2000);
		assertNull(phone.screen);
	}

	@Test
	public void openingTheAppStartsTheCountdown() {
		phone.open();
		assertEquals("5", phone.shown());
		assertNotNull(shadowOf(phone.app).peekNextStartedService());
		phone.run(1000);
		assertEquals("4", phone.shown());
		phone.run(1000);
		assertEquals("3", phone.shown());
	}

	@Test
	public void theAlertIsSentWhenTheSecondsLeftReachMinusOne() {
		phone.open();
		Vibrator vibrator = phone.app.getSystemService(Vibrator.class);
		// Five seconds take the count from 5 to 0, each with a 250 ms vibration and nothing
		// broadcast yet.
		for (int left = 4; left >= 0; left--) {
			phone.run(1000);
			assertTrue(shadowOf(vibrator).isVibrating());
			assertEquals(250, shadowOf(vibrator).getMilliseconds());
			assertTrue(shadowOf(phone.app).getBroadcastIntents().isEmpty());
		}
		phone.run(1000);
		assertEquals("Triggering Alert", ShadowToast.getTextOfLatestToast());
		Intent alert = shadowOf(phone.app).getBroadcastIntents().get(0);
		assertEquals(main._action_sosdown, alert.getAction());
		assertEquals("com.is.vitllinkSOS/com.is.vitllinkSOS.svc_intents$svc_intents_BR", alert.getComponent().flattenToString());
		assertNull(phone.service);
		assertNull(phone.screen);
		phone.run(2000);
		assertEquals(-1, main._timetoactivation);
	}

	@Test
	public void eachButtonCancelsTheCountdownWithoutAnAlert() {
		for (String button : new String[] {"btncancel", "btnstop1", "btnstop2"}) {
			// Each button needs a new phone, because the previous press stopped the service and
			// finished Main.
			phone = new AndroidSystem();
			phone.open();
			phone.run(1000);
			main screen = phone.screen.get();
			phone.view(button).performClick();
			phone.run(0);
			assertNull(phone.service);
			assertTrue(screen.isFinishing());
			phone.run(7000);
			assertTrue(shadowOf(phone.app).getBroadcastIntents().isEmpty());
		}
	}

	@Test
	public void theLayoutFitsTheScreen() {
		phone.open();
		phone.run(0);
		DisplayMetrics dm = phone.app.getResources().getDisplayMetrics();
		View count = phone.view("lblcountdown"), panel = phone.view("panel1"), stop1 = phone.view("btnstop1");
		assertEquals(count.getWidth(), count.getHeight());
		assertEquals(phone.view("label3").getBottom(), count.getTop());
		assertEquals(panel.getTop(), count.getBottom());
		assertEquals((dm.heightPixels - panel.getHeight()) / 2, panel.getTop());
		// This is the same auto-scale as LayoutBuilder.scaleAll at rate 0.3: a 360 x 640 dip
		// screen gives 1 + 0.3 x (1000 / 800 - 1) = 1.075, so a 90 dip button becomes 96.75 dip,
		// truncated in pixels.
		double scale = 1 + 0.3 * ((dm.widthPixels + dm.heightPixels) / dm.density / 800 - 1);
		assertEquals((int) (90 * dm.density * scale), stop1.getHeight());
		assertEquals(stop1.getRight() + (int) (5 * dm.density), phone.view("btnstop2").getLeft());
		assertEquals(dm.heightPixels, phone.view("label1").getBottom());
	}
}
