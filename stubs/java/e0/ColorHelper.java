// Stand-in for AndroidX ContextCompat under another name.
package e0;

public class ColorHelper extends androidx.core.content.ContextCompat {
}
