package asun.ane;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
