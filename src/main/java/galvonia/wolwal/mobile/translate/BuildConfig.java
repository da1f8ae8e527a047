package galvonia.wolwal.mobile.translate;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
