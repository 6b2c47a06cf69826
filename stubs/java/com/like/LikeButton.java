// Stand-in for the LikeButton widget: a heart-spot drawn filled when liked; a tap toggles it and tells the OnLikeListener.
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LikeButton extends ImageView {
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    boolean liked;
    OnLikeListener listener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFE91E63);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setOnClickListener(v -> {
            setLiked(!liked);
            if (listener != null) {
                if (liked) {
                    listener.liked(this);
                } else {
                    listener.unLiked(this);
                }
            }
        });
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        setActivated(liked);
        invalidate();
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.listener = listener;
    }

    /**
     * Draws a plain circle, filled when liked, where the library shows heart icons with an
     * animation.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(liked ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 4f, paint);
    }
}
