/*
 * Maps the two names the AIR app calls, "ANEFunction" and "WPS", to their function objects;
 * getFunctions builds a fresh map on each call, and dispose releases nothing.
 */
package asun.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands AIR the functions that the app calls by name.
 */
public class ANEContext extends FREContext {

    @Override
    public Map<String, FREFunction> getFunctions() {
        Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
        functions.put("ANEFunction", new ANEFunction());
        functions.put("WPS", new WPS());
        return functions;
    }

    @Override
    public void dispose() {
    }
}
