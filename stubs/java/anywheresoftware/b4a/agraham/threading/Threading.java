// Stand-in for the Threading library's Threading object: runs a sub of a target object on a new
// background thread, then raises "<eventName>_Ended"(Boolean success, String errorMessage) on the
// main thread.
package anywheresoftware.b4a.agraham.threading;

import anywheresoftware.b4a.BA;
import java.lang.reflect.Method;

public class Threading {
    private BA ba;
    private String eventName;

    public void Initialise(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
    }

    /** Runs target's public method "_" + subName (lower-case) with args on a new thread. */
    public void Start(final Object target, final String subName, final Object[] args) {
        new Thread(new Runnable() {
            public void run() {
                boolean ok = true;
                String error = "";
                try {
                    Method m = BA.findMethod(target.getClass(), "_" + subName.toLowerCase(), true, args);
                    if (m == null)
                        throw new NoSuchMethodException("Sub " + subName + " was not found");
                    BA.invoke(m, target, args);
                } catch (Throwable t) {
                    ok = false;
                    error = t.getMessage() != null ? t.getMessage() : t.toString();
                }
                ba.raiseEventFromDifferentThread(Threading.this, eventName + "_Ended", ok, error);
            }
        }, "Threading-" + eventName).start();
    }
}
