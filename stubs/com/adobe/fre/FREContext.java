// Stand-in for the Adobe AIR runtime's Java API, which AIR supplies to the extension at run time.
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext {

    private Activity activity;
    private final List<String[]> statusEvents = new ArrayList<>();

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    /**
     * Null until setActivity is called; in AIR the runtime supplies the Activity.
     */
    public Activity getActivity() {
        return activity;
    }

    /** The host's side: AIR hands the context the app's Activity. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** Records the event; the host reads them, in order, from getStatusEvents(). */
    public void dispatchStatusEventAsync(String code, String level) {
        statusEvents.add(new String[] {code, level});
    }

    /** The host's side: the events dispatched so far, {code, level} each; the host may clear it. */
    public List<String[]> getStatusEvents() {
        return statusEvents;
    }
}
