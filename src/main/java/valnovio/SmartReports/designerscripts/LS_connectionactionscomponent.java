/*
 * Scales every view at rate 0.3, then lays out three buttons side by side in the actions panel,
 * each 30% of the panel's width with gaps of 2.5% of that width.
 */
package valnovio.SmartReports.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_connectionactionscomponent {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("saveconnectionbutton").vw.setWidth((int)((views.get("connectionactionspanel").vw.getWidth()* 0.3)));
views.get("saveconnectionbutton").vw.setLeft((int)((views.get("connectionactionspanel").vw.getLeft()+ views.get("connectionactionspanel").vw.getWidth()* 0.025)));
views.get("deleteconnectionbutton").vw.setWidth((int)((views.get("connectionactionspanel").vw.getWidth()* 0.3)));
// Each left is the previous button's left plus a button width plus a gap, so the save button must
// be placed first and each width set before its left is used. For a panel at left 0 and width
// 1000, the lefts come out as 25, 350 and 675.
views.get("deleteconnectionbutton").vw.setLeft((int)((views.get("saveconnectionbutton").vw.getLeft()+ views.get("deleteconnectionbutton").vw.getWidth()+ views.get("connectionactionspanel").vw.getWidth()* 0.025)));
views.get("connectbutton").vw.setWidth((int)((views.get("connectionactionspanel").vw.getWidth()* 0.3)));
views.get("connectbutton").vw.setLeft((int)((views.get("deleteconnectionbutton").vw.getLeft()+ views.get("connectbutton").vw.getWidth()+ views.get("connectionactionspanel").vw.getWidth()* 0.025)));

}
}
