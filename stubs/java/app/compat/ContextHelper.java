// Stand-in for AndroidX ContextCompat under another name.
package app.compat;

public class ContextHelper extends androidx.core.content.ContextCompat {
}
