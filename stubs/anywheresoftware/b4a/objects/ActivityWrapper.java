// Stand-in for the B4A runtime's Activity object: wraps the activity's content view.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends ViewWrapper {
	public void LoadLayout(String name, BA ba) throws Exception {
		anywheresoftware.b4a.keywords.LayoutBuilder.loadLayout((android.view.ViewGroup) getObject(), name, ba);
	}

	public void Finish() {
		((android.app.Activity) getObject().getContext()).finish();
	}
}
