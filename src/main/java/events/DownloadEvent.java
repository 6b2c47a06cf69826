package events;

/** Posted sticky when a download starts; the details screens listen for it */
public final class DownloadEvent {
}
