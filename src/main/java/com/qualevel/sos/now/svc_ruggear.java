package com.qualevel.sos.now;

/** A service module that nothing starts; svc_launch only declares a field of its type. */
public class svc_ruggear extends android.app.Service {
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
}
