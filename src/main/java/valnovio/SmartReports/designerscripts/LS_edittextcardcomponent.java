/*
 * Scales every view at rate 0.3, then sizes the title and the edit text to 40% of the layout
 * width.
 */
package valnovio.SmartReports.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_edittextcardcomponent {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("edittextcardtitle").vw.setWidth((int)((width* 0.4)));
views.get("edittextcardedittext").vw.setWidth((int)((width* 0.4)));
// The right margin mirrors the title's left margin: panel 1000, edit text 400 and title left 20
// give left 580.
views.get("edittextcardedittext").vw.setLeft((int)((views.get("edittextcardpanel").vw.getWidth()- views.get("edittextcardedittext").vw.getWidth()- views.get("edittextcardtitle").vw.getLeft())));

}
}
