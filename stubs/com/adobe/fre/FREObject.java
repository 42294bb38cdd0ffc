// Stand-in for the Adobe AIR runtime's Java API, which AIR supplies to the extension at run time.
package com.adobe.fre;

/** An ActionScript value; this stand-in holds strings only. */
public class FREObject {

    private final String value;

    private FREObject(String value) {
        this.value = value;
    }

    public static FREObject newObject(String value) throws FREWrongThreadException {
        // No thread check here, unlike AIR, which throws FREWrongThreadException.
        return new FREObject(value);
    }

    public String getAsString() {
        return value;
    }
}
