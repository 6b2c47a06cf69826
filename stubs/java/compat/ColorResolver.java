// Stand-in for AndroidX ContextCompat under another name.
package compat;

public class ColorResolver extends androidx.core.content.ContextCompat {
}
