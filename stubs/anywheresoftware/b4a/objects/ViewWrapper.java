// Stand-in for the B4A runtime's view wrapper: Left, Top, Width and Height are the view's layout params.
package anywheresoftware.b4a.objects;

import android.widget.AbsoluteLayout;

public class ViewWrapper {
	private android.view.View view;

	public void setObject(android.view.View view) {
		this.view = view;
	}

	public android.view.View getObject() {
		return view;
	}

	private AbsoluteLayout.LayoutParams params() {
		view.requestLayout();
		return (AbsoluteLayout.LayoutParams) view.getLayoutParams();
	}

	public int getLeft() {
		return params().x;
	}

	public void setLeft(int value) {
		params().x = value;
	}

	public int getTop() {
		return params().y;
	}

	public void setTop(int value) {
		params().y = value;
	}

	public int getWidth() {
		return params().width;
	}

	public void setWidth(int value) {
		params().width = value;
	}

	public int getHeight() {
		return params().height;
	}

	public void setHeight(int value) {
		params().height = value;
	}
}
