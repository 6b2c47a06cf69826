/*
 * Handles clicks on the post screen by kind: 0 goes back, 1 scrolls the recycler view to its first
 * item, and any other value loads posts again through loadPosts.
 */
package app.callbacks;

import android.view.View;

import lantevik.hd.wallpaper.activity.PostIDActivity;

public final class PostIdClickListener implements View.OnClickListener {

    public final PostIDActivity activity;
    public final int kind;

    public PostIdClickListener(PostIDActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                activity.recyclerView.scrollToPosition(0);
                break;
            default:
                activity.loadPosts();
        }
    }
}
