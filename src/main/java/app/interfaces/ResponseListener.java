package app.interfaces;

/** Marks a response handler */
public interface ResponseListener {
}
