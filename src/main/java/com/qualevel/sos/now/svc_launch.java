/*
 * Runs the SOS launch sequence in a background service. The nested receiver wraps each incoming
 * broadcast as an extra and starts this service. onCreate builds the shared process BA once, and
 * each start raises service_start. A hardware key report arms a hold timer on key down and cancels
 * it on key up, while any other start opens Main at once. Once the sequence starts, a 1 s timer
 * counts down Main's _timetoactivation and a 250 ms timer redraws Main until the count reaches -1.
 * It then broadcasts the alert and stops itself. Timers and constants are statics shared through
 * the process, and the tick handlers reach Main through mostCurrent.
 */
package com.qualevel.sos.now;

import anywheresoftware.b4a.BA;

public class svc_launch extends  android.app.Service{
	/**
	 * Forwards the original broadcast under the "b4a_internal_intent" extra so the service start
	 * can still see its action and extras.
	 */
	public static class svc_launch_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (svc_launch) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, svc_launch.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy. The static tick handlers dereference
     * mostCurrent._main, so they depend on the service being alive.
     */
    static svc_launch mostCurrent;
	public static BA processBA;
    private anywheresoftware.b4a.objects.ServiceHelper _service;
    public static Class<?> getObject() {
		return svc_launch.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The BA is created only once per process; later onCreate calls reuse it and only rebind
        // the service.
        if (processBA == null) {
			processBA = new BA(this, null, null, "com.qualevel.sos.now", "com.qualevel.sos.now.svc_launch");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // Process globals are initialised through reflection on the main class; any
                // failure is rethrown and aborts creation.
                Class<?> main = Class.forName(BA.applicationContext.getPackageName() + ".main");
				main.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
			// Registers this class's handler methods so handleStart can find "service_start" in
			// htSubs.
			processBA.loadHtSubs(this.getClass());
			anywheresoftware.b4a.objects.ServiceHelper.init();
        }
        _service = new anywheresoftware.b4a.objects.ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.qualevel.sos.now.svc_launch", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the helper returns false, service_create is not raised here; onStartCommand's
        // fallback branch raises it just before the first start.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true) == false) {
			
		}
		else {
            processBA.setActivityPaused(false);

            BA.LogInfo("*** Service (svc_launch) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);

	}
    @Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// On the fallback path, service_create runs before handleStart, so the timers are
    	// initialised before _service_start enables them.
    	if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
    		public void run() {
                handleStart(intent);
            }}))
        ;
    	else {
    		anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
    			public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (svc_launch) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
    	}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means the system does not recreate the service after killing it unless
		// new start intents are pending.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
	public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (svc_launch) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The parameter count decides whether an IntentWrapper is built; _service_start takes
    		// one, so it receives the wrapped start intent.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
    @Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (svc_launch) Destroy **");
    	// The destroy event is raised before mostCurrent is cleared, because _service_destroy
    	// reads mostCurrent._main.
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Created in _process_globals and initialised in _service_create; the "knox", "hook" and
 * "countDown" event names route their ticks to the matching _..._tick methods.
 */
public static anywheresoftware.b4a.objects.Timer _tmrknox = null;
public static anywheresoftware.b4a.objects.Timer _hook = null;
public static anywheresoftware.b4a.objects.Timer _countdown = null;
public static int _keycode_emergency = 0;
public static int _key_action_down = 0;
public static int _key_action_up = 0;
public static int _secondslimit = 0;
public com.qualevel.sos.now.main _main = null;
public com.qualevel.sos.now.svc_ruggear _svc_ruggear = null;

public static String  _countdown_tick() throws Exception{
// Runs every 1000 ms with a 250 ms vibration each time. If Main's counter starts at 5, it reaches
// -1 after six ticks.
mostCurrent._main._timetoactivation = (int) (mostCurrent._main._timetoactivation-1);
new anywheresoftware.b4a.phone.Phone.PhoneVibrate().Vibrate(processBA,(long) (250));
return "";
}
public static String  _hook_tick() throws Exception{
// once the countdown has run out, send the alert; otherwise let Main redraw
if (mostCurrent._main._timetoactivation<=-1) { 
_trigger_alert();}
else {
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"Draw");};
return "";
}
public static String  _knox_tick() throws Exception{
// the hardware key was held long enough: show Main and start the countdown
_tmrknox.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
_hook.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_countdown.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _process_globals() throws Exception{
_tmrknox = new anywheresoftware.b4a.objects.Timer();
_hook = new anywheresoftware.b4a.objects.Timer();
_countdown = new anywheresoftware.b4a.objects.Timer();
_keycode_emergency = (int) (1079);
_key_action_down = (int) (1);
_key_action_up = (int) (2);
_secondslimit = (int) (2);
return "";
}
public static String  _service_create() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("61114114","Service_Create",0);
// With _secondslimit = 2, the key must be held 2 * 1000 = 2000 ms before knox fires.
_tmrknox.Initialize(processBA,"knox",(long) (_secondslimit*1000));
_hook.Initialize(processBA,"hook",(long) (250));
_countdown.Initialize(processBA,"countDown",(long) (1000));
return "";
}
public static String  _service_destroy() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("61245186","Service_Destroy",0);
// The hook timer is enabled only while the countdown sequence runs, so Main is asked to exit only
// when the service stops mid-sequence or after the alert.
if (_hook.getEnabled()==anywheresoftware.b4a.keywords.Common.True) { 
_hook.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"exit_app");
 };
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
boolean _start_the_app = false;
int _keycode = 0;
int _keyaction = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("61179652","svc_launch::Service_Start "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_startingintent.getObject())),0);
_start_the_app = anywheresoftware.b4a.keywords.Common.False;
// Knox hardware key reports: key down arms the hold timer, key up cancels it
if (_startingintent.getAction().contains("com.samsung.android.knox.intent.action.HARD_KEY_REPORT")) { 
// A missing extra leaves the value at 0, which matches neither 1 (down) nor 2 (up), so such a
// report changes nothing.
_keycode = 0;
_keyaction = 0;
if (_startingintent.HasExtra("com.samsung.android.knox.intent.extra.KEY_CODE")) { 
_keycode = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_startingintent.GetExtra("com.samsung.android.knox.intent.extra.KEY_CODE")));};
if (_startingintent.HasExtra("com.samsung.android.knox.intent.extra.KEY_REPORT_TYPE")) { 
_keyaction = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_startingintent.GetExtra("com.samsung.android.knox.intent.extra.KEY_REPORT_TYPE")));};
if (_keyaction==_key_action_down) { 
anywheresoftware.b4a.keywords.Common.LogImpl("61179666","svc_launch::Service_Start KeyCode="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_keycode))+" KEY_ACTION_DOWN",0);
_tmrknox.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
if (_keyaction==_key_action_up) { 
anywheresoftware.b4a.keywords.Common.LogImpl("61179672","svc_launch::Service_Start KeyCode="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_keycode))+" KEY_ACTION_UP",0);
// Releasing the key before 2000 ms cancels the hold. After a completed hold the hook is already
// running, so the service stays alive.
_tmrknox.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (anywheresoftware.b4a.keywords.Common.Not(_hook.getEnabled())) { 
anywheresoftware.b4a.keywords.Common.StopService(processBA,svc_launch.getObject());
 };
 };
 }else {
// Any start other than a key report begins the countdown immediately, with no hold required.
_start_the_app = anywheresoftware.b4a.keywords.Common.True;
 };
if (_start_the_app==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
_hook.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_countdown.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _trigger_alert() throws Exception{
String _pkg = "";
anywheresoftware.b4a.objects.IntentWrapper _isl = null;
anywheresoftware.b4a.phone.Phone _phn = null;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(anywheresoftware.b4a.BA.ObjectToCharSequence("Triggering Alert"),anywheresoftware.b4a.keywords.Common.False);
// the receiving app's package depends on which build of this app is installed
_pkg = "com.is.vitllinkSOS";
if (anywheresoftware.b4a.keywords.Common.Application.getPackageName().contains(".mdm")) { 
_pkg = anywheresoftware.b4a.keywords.Common.Application.getPackageName().replace("sosnow.mdm","sos.mdm");
 };
if (anywheresoftware.b4a.keywords.Common.Application.getPackageName().contains(".sosnow.ps")) { 
_pkg = "com.islesystems.sos";
 };
anywheresoftware.b4a.keywords.Common.LogImpl("61507349","trigger_alert - "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_pkg))+"/.svc_intents$svc_intents_BR",0);
_isl = new anywheresoftware.b4a.objects.IntentWrapper();
// Builds an explicit broadcast carrying Main's _action_sosdown action. The leading dot in the
// component resolves the receiver class inside _pkg.
_isl.Initialize(mostCurrent._main._action_sosdown,"");
_isl.SetComponent(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_pkg))+"/.svc_intents$svc_intents_BR");
_phn = new anywheresoftware.b4a.phone.Phone();
_phn.SendBroadcastIntent((android.content.Intent)(_isl.getObject()));
// Stopping the service leads to _service_destroy with the hook still enabled, which disables it
// and tells Main to exit.
anywheresoftware.b4a.keywords.Common.StopService(processBA,svc_launch.getObject());
return "";
}
}
