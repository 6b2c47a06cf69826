// Stands in for the Play Core task completion source.
package completion;

import androidx.emoji2.text.t_2;

public class CompletionSource {
    public final t_2 task = new t_2();
}
