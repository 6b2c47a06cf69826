// Stands in for the Play Core review info type.
package com.google.android.play.core.review;

public abstract class ReviewInfo {
}
