/*
 * Drives the extension along the path AIR takes. Each test loads the initializer named in
 * extension.xml and gets a fresh context bound to a Robolectric Activity. It then calls functions
 * by name and inspects the status events and started intents that the context records. Status
 * events pile up in order across the calls within one test, so assertions either index into that
 * list or clear it first.
 */
package asun.ane;

import static asun.ane.AirHostExample.call;
import static asun.ane.AirHostExample.fix;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

import java.util.Arrays;
import java.util.HashSet;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The jobs, through the extension as AIR loads it from extension.xml. */
@RunWith(RobolectricTestRunner.class)
public class ExtensionTest {

    private FREExtension extension;
    private FREContext context;

    /**
     * Runs before every test, so each test starts with a new context and an empty status event
     * list.
     */
    @Before
    public void load() throws Exception {
        extension = AirHostExample.loadExtension();
        context = AirHostExample.createContext(extension);
    }

    @Test
    public void extensionXmlLoadsTheInitializerAndItsFunctions() {
        assertTrue(extension instanceof ANEExtension);
        assertEquals(new HashSet<>(Arrays.asList("ANEFunction", "WPS")),
                context.getFunctions().keySet());
    }

    @Test
    public void aneFunctionCallsTheStaticMethodAndReportsIt() throws Exception {
        // A successful call still dispatches one event, code "error" with the class and method
        // name as level, which is why it sits at index 0.
        assertEquals("初始化success", call(context, "ANEFunction", "asun.gps.GPS", "initGPS"));
        assertArrayEquals(new String[] {"error", "asun.gps.GPS.initGPS"},
                context.getStatusEvents().get(0));
    }

    @Test
    public void aneFunctionReportsAnUnknownClassOrMethod() throws Exception {
        assertNull(call(context, "ANEFunction", "asun.gps.NoSuch", "initGPS"));
        // The exception text is read at index 1 after the first call and at index 3 after the
        // second, so each failing call is expected to leave two events.
        assertTrue(context.getStatusEvents().get(1)[1].startsWith("java.lang.ClassNotFoundException"));
        assertNull(call(context, "ANEFunction", "asun.gps.GPS", "noSuch"));
        assertTrue(context.getStatusEvents().get(3)[1].startsWith("java.lang.NoSuchMethodException"));
    }

    @Test
    public void gpsSendsLocationsUntilStoppedAndAfterRestart() throws Exception {
        call(context, "ANEFunction", "asun.gps.GPS", "initGPS");
        // Clearing drops the event that initGPS reported, so the list holds only what follows.
        context.getStatusEvents().clear();
        fix(context, 1.5, 2.5);
        call(context, "ANEFunction", "asun.gps.GPS", "stopGPS");
        // This fix falls between stopGPS and startGPS, and the expected list has no location for
        // it, so a stopped listener must report nothing.
        fix(context, 3, 4);
        call(context, "ANEFunction", "asun.gps.GPS", "startGPS");
        fix(context, 5.25, -6);
        // Longitude -6 comes back as "-6.0" because the listener joins the two doubles by string
        // concatenation.
        assertEquals(Arrays.asList("location 1.5,2.5", "error asun.gps.GPS.stopGPS",
                "error asun.gps.GPS.startGPS", "location 5.25,-6.0"),
                context.getStatusEvents().stream().map(e -> e[0] + " " + e[1])
                        .collect(Collectors.toList()));
    }

    @Test
    public void wpsOpensTheDocumentReadOnlyWhenTheReaderIsThere() throws Exception {
        String url = "http://example.com/a.doc";
        // Before the target activity is installed, the function answers "NoWPS".
        assertEquals("NoWPS", call(context, "WPS", url));
        AirHostExample.install(context,
                "cn.wps.moffice_eng/cn.wps.moffice.documentmanager.PreStartActivity2");
        // Once the activity is installed, an empty string is returned and the intent is started;
        // the next lines check its component, data and read-only extra.
        assertEquals("", call(context, "WPS", url));
        Intent started = shadowOf(context.getActivity()).getNextStartedActivity();
        assertEquals("cn.wps.moffice.documentmanager.PreStartActivity2",
                started.getComponent().getClassName());
        assertEquals(url, started.getDataString());
        assertEquals("ReadMode", started.getStringExtra("OPEN_MODE"));
        // With no argument, the call returns the index error's message instead of throwing.
        assertEquals("Index 0 out of bounds for length 0", call(context, "WPS"));
    }
}
