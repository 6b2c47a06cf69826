// Stand-in for AndroidX ContextCompat under another name.
package e0;

public class k_2 extends androidx.core.content.ContextCompat {
}
