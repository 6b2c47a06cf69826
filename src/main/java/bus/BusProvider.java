package bus;

import dj.e_2;

/** The one event bus the download task posts to */
public final class BusProvider {

    private static final e_2 bus = new e_2();

    public static e_2 getBus() {
        return bus;
    }
}
