// Stand-in for the Adobe AIR runtime's Java API, which AIR supplies to the extension at run time.
package com.adobe.fre;

public class FREWrongThreadException extends Exception {
}
