// Stand-in for the Adobe AIR runtime's Java API, which AIR supplies to the extension at run time.
package com.adobe.fre;

/** The initializer class that extension.xml names. */
public interface FREExtension {
    void initialize();

    FREContext createContext(String contextType);

    void dispose();
}
