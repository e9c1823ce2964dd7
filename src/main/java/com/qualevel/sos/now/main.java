/*
 * Runs the countdown screen on the B4A event model. onCreate records the activity as mostCurrent,
 * runs the process globals of main and svc_launch once, wraps a bare FrameLayout as _activity, and
 * raises activity_create through its BA, which reaches _activity_create. That sub loads the Main
 * layout into the frame, sets the count to 5, draws it and starts svc_launch. The three buttons
 * all just stop that service. The static subs reach views only through mostCurrent, so _draw and
 * _exit_app need a live activity, and onDestroy clears it.
 */
package com.qualevel.sos.now;

import anywheresoftware.b4a.BA;

/** The countdown screen and the app's launcher; svc_launch redraws and closes it. */
public class main extends android.app.Activity {
	static main mostCurrent;
	static boolean processGlobalsDone;
	private static boolean isFirst = true;
	BA activityBA;
	public static Class<?> getObject() {
		return main.class;
	}
	public static void initializeProcessGlobals() {
		// Only the first call in a process runs the globals; without this flag a second screen
		// would reset _timetoactivation to 0 and rerun svc_launch's globals as well.
		if (processGlobalsDone) return;
		processGlobalsDone = true;
		try {
			main._process_globals();
			svc_launch._process_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		initializeProcessGlobals();
		activityBA = new BA(this, null, null, "com.qualevel.sos.now", "com.qualevel.sos.now.main");
		activityBA.loadHtSubs(this.getClass());
		android.widget.FrameLayout layout = new android.widget.FrameLayout(this);
		setContentView(layout);
		_activity = new anywheresoftware.b4a.objects.ActivityWrapper();
		_activity.setObject(layout);
		BA.LogInfo("** Activity (main) Create **");
		activityBA.raiseEvent(null, "activity_create", isFirst);
		isFirst = false;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Once paused, this BA's raiseEvent returns null without calling any sub, so events raised
		// to the destroyed screen do nothing.
		activityBA.setActivityPaused(true);
		mostCurrent = null;
	}

public static int _timetoactivation = 0;
public static String _action_sosdown = "";
public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcountdown = null;

public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
// the countdown starts from 5
_timetoactivation = (int) (5);
_draw();
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(svc_launch.getObject()));
return "";
}
public static String  _btncancel_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StopService(mostCurrent.activityBA,(Object)(svc_launch.getObject()));
return "";
}
public static String  _btnstop1_click() throws Exception{
_btncancel_click();
return "";
}
public static String  _btnstop2_click() throws Exception{
_btncancel_click();
return "";
}
public static String  _draw() throws Exception{
mostCurrent._lblcountdown.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(_timetoactivation));
return "";
}
public static String  _exit_app() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
_timetoactivation = 0;
_action_sosdown = "com.qualevel.sos.now.SOS_DOWN";
return "";
}
}
