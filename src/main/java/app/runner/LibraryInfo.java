package app.runner;

public final class LibraryInfo {
    public static final String TAG = "PlaybackLib";
}
