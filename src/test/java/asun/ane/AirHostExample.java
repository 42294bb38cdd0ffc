package asun.ane;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Example host: does the AIR runtime's part under Robolectric, which stands in for the device.
 * mvn -q test -Dtest=AirHostExample -Dcalls="ANEFunction asun.gps.GPS initGPS;fix 1.5 2.5"
 * Steps, separated by ';': "NAME ARG..." calls the function registered under NAME;
 * "fix LATITUDE LONGITUDE" reports a location; "install PACKAGE/ACTIVITY" adds an app.
 */
@RunWith(RobolectricTestRunner.class)
public class AirHostExample {

    /** Creates the initializer that extension.xml names, as AIR does, and initializes it. */
    static FREExtension loadExtension() throws Exception {
        // Reads the first initializer element of extension.xml in the working directory; with no
        // such element, item(0) is null and this throws.
        String initializer = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("extension.xml")).getElementsByTagName("initializer")
                .item(0).getTextContent().trim();
        // The named class needs a no-argument constructor and must implement FREExtension, or this
        // throws.
        FREExtension extension = (FREExtension) Class.forName(initializer)
                .getDeclaredConstructor().newInstance();
        extension.initialize();
        return extension;
    }

    /** The context that AIR creates, handed an Activity of a device that checks its intents. */
    static FREContext createContext(FREExtension extension) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With activity checking on, starting an intent that no installed app resolves fails as on
        // a device instead of being recorded.
        shadowOf(activity.getApplication()).checkActivities(true);
        // The context type is empty; ANEExtension ignores it.
        FREContext context = extension.createContext("");
        context.setActivity(activity);
        return context;
    }

    /** Calls the function registered under name with each arg as a string; returns its string. */
    static String call(FREContext context, String name, String... args) throws Exception {
        FREObject[] objects = new FREObject[args.length];
        for (int i = 0; i < args.length; i++) {
            objects[i] = FREObject.newObject(args[i]);
        }
        // A name with no registered function gives NullPointerException here.
        FREObject result = context.getFunctions().get(name).call(context, objects);
        // A function may return null, which prints as "returned null".
        return result == null ? null : result.getAsString();
    }

    /** The device reports a location, then a second passes. */
    static void fix(FREContext context, double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getActivity()
                .getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Runs what the main looper has queued for the next second, so listeners have run before
        // the step's events are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The device gets an app with the activity "PACKAGE/ACTIVITY". */
    static void install(FREContext context, String component) {
        // Expects one '/': "a.b/a.b.Main" gives package a.b and activity a.b.Main; without '/',
        // names[1] throws.
        String[] names = component.split("/");
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = names[0];
        activity.name = names[1];
        PackageInfo app = new PackageInfo();
        app.packageName = names[0];
        app.activities = new ActivityInfo[] {activity};
        shadowOf(context.getActivity().getPackageManager()).installPackage(app);
    }

    @Test
    public void run() throws Exception {
        FREExtension extension = loadExtension();
        FREContext context = createContext(extension);
        // An unset property gives no steps; empty steps, as from a trailing ';', split to one
        // empty word and are skipped.
        for (String step : System.getProperty("calls", "").split(";")) {
            // Runs of spaces count as one separator, so "fix  1.5 2.5" gives fix, 1.5, 2.5.
            String[] words = step.trim().split(" +");
            if (words[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + step.trim());
            if (words[0].equals("fix")) {
                fix(context, Double.parseDouble(words[1]), Double.parseDouble(words[2]));
            } else if (words[0].equals("install")) {
                install(context, words[1]);
            } else {
                System.out.println("returned " + call(context, words[0],
                        Arrays.copyOfRange(words, 1, words.length)));
            }
            for (String[] event : context.getStatusEvents()) {
                System.out.println("status " + event[0] + " " + event[1]);
            }
            // Cleared after printing so each step shows only its own events.
            context.getStatusEvents().clear();
            Intent started;
            // Drains every intent the step started, oldest first.
            while ((started = shadowOf(context.getActivity()).getNextStartedActivity()) != null) {
                System.out.println("started " + started + " " + started.getExtras());
            }
        }
        // The context is disposed before the extension that created it.
        context.dispose();
        extension.dispose();
    }
}
