// Stand-in for the B4A runtime's Label (a TextView).
package anywheresoftware.b4a.objects;

public class LabelWrapper extends ViewWrapper {
	public void setText(CharSequence text) {
		((android.widget.TextView) getObject()).setText(text);
	}
}
