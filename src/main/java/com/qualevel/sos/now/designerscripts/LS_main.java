/*
 * Lays out the Main screen for the current width, height and density. A uniform scale pass runs
 * first, and explicit positions then override it. Header label3 spans the top and panel1 is
 * centred vertically, with label2, btncancel and two side-by-side buttons sharing its band. A
 * square countdown label fills the gap between header and panel, and label1 is pinned to the
 * bottom. Later statements read sizes set by earlier ones, so their order matters.
 */
package com.qualevel.sos.now.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_main{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// scaleAll must run before the explicit settings, which override it; panel1's height is never set
// here, so every later use of it is the scaled designer value.
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(views);
views.get("label3").vw.setLeft((int)((0d / 100 * width)));
views.get("label3").vw.setWidth((int)((100d / 100 * width) - (0d / 100 * width)));
views.get("label3").vw.setHeight((int)(30d * scale));
views.get("label3").vw.setTop((int)((0d / 100 * height)));
// Centres panel1 vertically: with height 800 and a 200 px panel, top = (800 - 200) / 2 = 300.
views.get("panel1").vw.setTop((int)((1d * height - views.get("panel1").vw.getHeight())/2.0));
views.get("panel1").vw.setLeft((int)((0d / 100 * width)));
views.get("panel1").vw.setWidth((int)((100d / 100 * width) - (0d / 100 * width)));
views.get("label2").vw.setTop((int)((0d / 100 * height)));
views.get("label2").vw.setLeft((int)((0d / 100 * width)));
views.get("label2").vw.setWidth((int)((100d / 100 * width) - (0d / 100 * width)));
// label2 takes the panel's height but stays at the top edge.
views.get("label2").vw.setHeight(views.get("panel1").vw.getHeight());
views.get("btncancel").vw.setTop((int)((1d * height - views.get("panel1").vw.getHeight())/2.0));
views.get("btncancel").vw.setLeft((int)((0d / 100 * width)));
views.get("btncancel").vw.setWidth((int)((100d / 100 * width) - (0d / 100 * width)));
views.get("btnstop1").vw.setTop((int)((1d * height - views.get("panel1").vw.getHeight())/2.0 + 5d * scale));
views.get("btnstop1").vw.setLeft((int)(5d * scale));
// Fits two buttons with 5*scale margins on the left, between and right: with width 1080 and scale
// 2, (1080 - 30) / 2 = 525, and 10 + 525 + 10 + 525 + 10 = 1080.
views.get("btnstop1").vw.setWidth((int)((1d * width - 15d * scale)/2.0));
views.get("btnstop2").vw.setTop(views.get("btnstop1").vw.getTop());
views.get("btnstop2").vw.setLeft((int)(views.get("btnstop1").vw.getWidth() + views.get("btnstop1").vw.getLeft() + 5d * scale));
views.get("btnstop2").vw.setWidth(views.get("btnstop1").vw.getWidth());
// The height is the gap between the header's bottom and panel1's top; the width copies it to make
// a square, which is centred horizontally below the header.
views.get("lblcountdown").vw.setHeight((int)((views.get("panel1").vw.getTop() - views.get("label3").vw.getHeight())));
views.get("lblcountdown").vw.setWidth(views.get("lblcountdown").vw.getHeight());
views.get("lblcountdown").vw.setLeft((int)((1d * width - views.get("lblcountdown").vw.getHeight())/2.0));
views.get("lblcountdown").vw.setTop((int)((views.get("label3").vw.getHeight())));
views.get("label1").vw.setLeft((int)((0d / 100 * width)));
views.get("label1").vw.setWidth((int)((100d / 100 * width) - (0d / 100 * width)));
views.get("label1").vw.setHeight((int)(20d * scale));
// Pins label1 flush to the bottom edge.
views.get("label1").vw.setTop((int)((1d * height - views.get("label1").vw.getHeight())));
}//End of Layout: "Main"
}
