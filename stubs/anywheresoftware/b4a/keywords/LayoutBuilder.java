// Stand-in for the B4A runtime's LayoutBuilder: inflates res/layout/<name>, runs its designer
// script, binds each named view (its android:tag) to the module's field and click sub.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import java.util.LinkedHashMap;

public class LayoutBuilder {
	private static double scaleRate;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper vw;

		ViewWrapperAndAnchor(ViewWrapper vw) {
			this.vw = vw;
		}
	}

	public static void loadLayout(ViewGroup parent, String name, BA ba) throws Exception {
		android.content.Context context = parent.getContext();
		String file = name.toLowerCase();
		int id = context.getResources().getIdentifier(file, "layout", context.getPackageName());
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
		collect(android.view.LayoutInflater.from(context).inflate(id, parent, true), views);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		Class.forName(ba.context.getClass().getPackage().getName() + ".designerscripts.LS_" + file)
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, dm.widthPixels, dm.heightPixels, dm.density);
		for (String view : views.keySet()) {
			ViewWrapper vw = views.get(view).vw;
			try {
				ba.context.getClass().getField("_" + view).set(ba.context, vw);
			} catch (NoSuchFieldException e) {
				// the module declares no field for this view
			}
			vw.getObject().setOnClickListener(v -> ba.raiseEvent(vw, view + "_click"));
		}
	}

	private static void collect(View view, LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		if (view.getTag() instanceof String) {
			ViewWrapper vw = view instanceof android.widget.TextView ? new LabelWrapper() : new ViewWrapper();
			vw.setObject(view);
			views.put((String) view.getTag(), new ViewWrapperAndAnchor(vw));
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), views);
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** Auto-scale against the designer's 320 x 480 dip variant. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		double factor = 1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / dm.density / (320 + 480) - 1);
		// Only position and size change here, whereas B4A's AutoScaleAll also scales each view's
		// text size.
		for (ViewWrapperAndAnchor v : views.values()) {
			v.vw.setLeft((int) (v.vw.getLeft() * factor));
			v.vw.setTop((int) (v.vw.getTop() * factor));
			v.vw.setWidth((int) (v.vw.getWidth() * factor));
			v.vw.setHeight((int) (v.vw.getHeight() * factor));
		}
	}
}
