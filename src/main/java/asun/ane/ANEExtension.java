package asun.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * The initializer that extension.xml names: AIR creates it and asks it for the context.
 */
public class ANEExtension implements FREExtension {

    @Override
    public void initialize() {
    }

    @Override
    public FREContext createContext(String contextType) {
        // contextType is ignored; every call gets a new context with its own function map.
        return new ANEContext();
    }

    @Override
    public void dispose() {
    }
}
