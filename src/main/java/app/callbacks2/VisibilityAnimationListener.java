/*
 * Listens to a hide animation and keeps the owner's animation state in step with it: the start
 * marks the view visible and records the running animator, and a normal end clears that record and
 * applies the final hidden visibility. A cancel only sets a flag, which the end callback checks so
 * that a cancelled hide leaves the view visible.
 */
package app.callbacks2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import visibility.EndAction;

public final class VisibilityAnimationListener extends AnimatorListenerAdapter {
    // true hides with GONE, false with INVISIBLE
    public final boolean useGone;
    /**
     * Holds animState, currentAnimator and the view that the callbacks update.
     */
    public final VisibilityOwner owner;
    /**
     * Set by a cancel and cleared at the next start; Android calls onAnimationEnd after
     * onAnimationCancel, so the end step reads this flag.
     */
    public boolean cancelled;
    public final EndAction endAction;

    /**
     * endAction is left null, so this listener only changes the view's visibility at the end.
     */
    public VisibilityAnimationListener(VisibilityOwner extendedFloatingActionButton, boolean useGone) {
        this.owner = extendedFloatingActionButton;
        this.useGone = useGone;
        this.endAction = null;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        VisibilityOwner extendedFloatingActionButton = this.owner;
        // The running state is cleared whether the animation ended or was cancelled.
        extendedFloatingActionButton.animState = 0;
        extendedFloatingActionButton.currentAnimator = null;
        if (!this.cancelled) {
            boolean useGone = this.useGone;
            extendedFloatingActionButton.view.setVisibilityInternal(useGone ? 8 : 4, useGone);
            EndAction endAction = this.endAction;
            if (endAction != null) {
                android.support.v4.media.session.a_2.v(endAction.callback);
                throw null;
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        VisibilityOwner extendedFloatingActionButton = this.owner;
        boolean useGone = this.useGone;
        // The view is made visible at the start so the hide animation is drawn, then the animator
        // is recorded as current.
        extendedFloatingActionButton.view.setVisibilityInternal(0, useGone);
        extendedFloatingActionButton.animState = 1;
        extendedFloatingActionButton.currentAnimator = animator;
        this.cancelled = false;
    }
}
