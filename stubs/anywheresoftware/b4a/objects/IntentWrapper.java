// Stand-in for the B4A runtime's IntentWrapper around an android.content.Intent.
package anywheresoftware.b4a.objects;

import android.content.Intent;

public class IntentWrapper {
	Intent intent;

	public void Initialize(String action, String uri) {
		intent = new Intent(action, uri.length() == 0 ? null : android.net.Uri.parse(uri));
	}

	public String getAction() {
		return intent.getAction() == null ? "" : intent.getAction();
	}

	public boolean HasExtra(String name) {
		return intent.hasExtra(name);
	}

	public Object GetExtra(String name) {
		return intent.getExtras().get(name);
	}

	public void SetComponent(String component) {
		intent.setComponent(android.content.ComponentName.unflattenFromString(component));
	}

	public Object getObject() {
		return intent;
	}
}
