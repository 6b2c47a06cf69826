package app.listeners;

import app.interfaces.ReadyCallback;

/** A details screen's like button: its taps, and the favorite_post reply they send */
public interface LikeCallback extends ReadyCallback, com.like.OnLikeListener {
}
