// Stand-in for the B4A runtime's keywords class Common: the built-in keywords (constants, dialogs,
// logging, CallSub, Wait For, unit conversion) as static members. Written from the project's callers
// and Android's own APIs.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import java.lang.reflect.Method;

public class Common {
    public static final Object Null = null;
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Colors Colors = new Colors();
    public static final Gravity Gravity = new Gravity();
    public static final TypefaceWrapper Typeface = new TypefaceWrapper();
    public static final Bit Bit = new Bit();
    public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
    private static ProgressDialog progressDialog;

    /** Bitwise operations (Common.Bit). */
    public static class Bit {
        public static int Or(int a, int b) {
            return a | b;
        }
    }

    public static boolean Not(boolean b) {
        return !b;
    }

    private static DisplayMetrics metrics() {
        Context c = BA.context();
        return (c != null ? c.getResources() : android.content.res.Resources.getSystem()).getDisplayMetrics();
    }

    /** dip to pixels at the display's density. */
    public static int DipToCurrent(int dip) {
        return Math.round(dip * metrics().density);
    }

    /** percent of the activity's height (its content view once laid out, else the display's). */
    public static int PerYToCurrent(float percent, BA ba) {
        int h = 0;
        if (BA.activity != null) {
            View content = BA.activity.findViewById(android.R.id.content);
            if (content != null)
                h = content.getHeight();
        }
        if (h <= 0)
            h = metrics().heightPixels;
        return Math.round(percent / 100f * h);
    }

    public static char Chr(int code) {
        return (char) code;
    }

    /** A Map of the key, value, key, value... pairs, in that order. */
    public static Map createMap(Object[] keyValues) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i + 1 < keyValues.length; i += 2)
            m.Put(keyValues[i], keyValues[i + 1]);
        return m;
    }

    public static void LogImpl(String id, String msg, int color) {
        Log.i("B4A", String.valueOf(msg));
        System.out.println(msg);
    }

    /** The exception stored by the last ba.setLastException. */
    public static Exception LastException(BA ba) {
        return ba.getLastException();
    }

    /** The object that raised the event being handled (the raw Android view for view events). */
    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static Object CallSubNew(BA ba, Object target, String sub) {
        return callSub(target, sub);
    }

    public static Object CallSubNew2(BA ba, Object target, String sub, Object arg1) {
        return callSub(target, sub, arg1);
    }

    public static Object CallSubNew3(BA ba, Object target, String sub, Object arg1, Object arg2) {
        return callSub(target, sub, arg1, arg2);
    }

    /** Runs target's sub: through its callSub first, then the public method "_" + sub (lower-case). */
    private static Object callSub(Object target, String sub, Object... args) {
        if (target == null)
            return null;
        try {
            if (target instanceof BA.SubDelegator) {
                Object r = ((BA.SubDelegator) target).callSub(sub, null, args);
                if (r != BA.SubDelegator.SubNotFound)
                    return r;
            }
            Method m = BA.findMethod(target.getClass(), "_" + sub.toLowerCase(), true, args);
            if (m == null)
                throw new RuntimeException("Sub " + sub + " was not found in " + target.getClass().getName());
            return BA.invoke(m, target, args);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        Msgbox2Async(message, title, "OK", "", "", null, ba, true);
    }

    /** A dialog with the non-empty buttons; the answer raises "msgbox_result" (a DialogResponse) on ba. */
    public static void Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
            String negative, CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
        if (BA.activity == null)
            return;
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                ba.raiseEvent(d, "msgbox_result", Integer.valueOf(which));
            }
        };
        AlertDialog.Builder b = new AlertDialog.Builder(BA.activity).setMessage(message).setCancelable(cancelable);
        if (title != null && title.length() > 0)
            b.setTitle(title);
        if (positive != null && positive.length() > 0)
            b.setPositiveButton(positive, click);
        if (cancel != null && cancel.length() > 0)
            b.setNeutralButton(cancel, click);
        if (negative != null && negative.length() > 0)
            b.setNegativeButton(negative, click);
        if (icon != null && icon.IsInitialized())
            b.setIcon(new BitmapDrawable(BA.activity.getResources(), icon.getObject()));
        b.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface d) {
                ba.raiseEvent(d, "msgbox_result", Integer.valueOf(DialogResponse.CANCEL));
            }
        });
        b.show();
    }

    /** Wait For: the next time the event is raised on ba, rs.resume(ba, params) runs instead of the sub. */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        ba.waitFor(event, rs, senderFilter);
    }

    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        if (BA.activity == null)
            return;
        progressDialog = new ProgressDialog(BA.activity);
        progressDialog.setMessage(text);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = null;
    }
}
