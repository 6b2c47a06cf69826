package bus;

import org.greenrobot.eventbus.EventBus;

/** The one event bus the download task posts to */
public final class BusProvider {

    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
