// Stand-in for the Adobe AIR runtime's Java API, which AIR supplies to the extension at run time.
package com.adobe.fre;

public interface FREFunction {
    FREObject call(FREContext context, FREObject[] args);
}
