/*
 * Holds the shared drawing state for a TintDrawable: the shape and shadow helper, the fill,
 * stroke, background and icon tints with their blend mode, scale, alpha, shadow offsets and
 * radius, padding, paint style and optional bounds. newDrawable hands this state to a fresh
 * TintDrawable. The copy constructor gives a new state whose plain values and bounds are
 * independent, while shape, effect and the tint lists stay shared with the source.
 */
package app.util;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.ui.ShadowHelper;

public class DrawableConstantState extends Drawable.ConstantState

{
    public DrawableShape shape;
    public ShadowHelper effect;
    public float elevation;
    public ColorStateList fillTint;
    public ColorStateList strokeTint;
    public PorterDuff.Mode tintMode;
    public ColorStateList backgroundTint;
    public float scaleX;
    public float scaleY;
    public int alpha;
    public float shadowX;
    public float shadowY;
    public float shadowRadius;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public boolean autoMirrored;
    public ColorStateList iconTint;
    public Paint.Style paintStyle;
    public Rect bounds;


    /**
     * Starts from neutral defaults: no tints, SRC_IN tint mode, unit scale, alpha 255 (fully
     * opaque), no shadow or padding, FILL_AND_STROKE paint and no effect; elevation keeps its
     * field default of 0.
     */
    public DrawableConstantState (DrawableShape shape)
    {
        super();

        this.fillTint = null;
        this.strokeTint = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.backgroundTint = null;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.alpha = 255;
        this.shadowX = 0.0f;
        this.shadowY = 0.0f;
        this.shadowRadius = 0.0f;
        this.paddingLeft = 0;
        this.paddingTop = 0;
        this.paddingRight = 0;
        this.paddingBottom = 0;
        this.bounds = null;
        this.autoMirrored = false;
        this.iconTint = null;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;

        this.shape = shape;
        this.effect = null;
    }

    /**
     * Copies every field, with shape, effect and the ColorStateLists shared by reference. Only
     * bounds gets a new Rect, so resizing the copy leaves the source's bounds unchanged, and it
     * stays null when the source has none.
     */
    public DrawableConstantState(DrawableConstantState copyFrom) {
        super();
        this.bounds = null;
        this.shape = copyFrom.shape;
        this.effect = copyFrom.effect;
        this.elevation = copyFrom.elevation;
        this.fillTint = copyFrom.fillTint;
        this.strokeTint = copyFrom.strokeTint;
        this.tintMode = copyFrom.tintMode;
        this.backgroundTint = copyFrom.backgroundTint;
        this.alpha = copyFrom.alpha;
        this.scaleX = copyFrom.scaleX;
        this.paddingRight = copyFrom.paddingRight;
        this.paddingLeft = copyFrom.paddingLeft;
        this.autoMirrored = copyFrom.autoMirrored;
        this.scaleY = copyFrom.scaleY;
        this.shadowX = copyFrom.shadowX;
        this.shadowY = copyFrom.shadowY;
        this.shadowRadius = copyFrom.shadowRadius;
        this.paddingTop = copyFrom.paddingTop;
        this.paddingBottom = copyFrom.paddingBottom;
        this.iconTint = copyFrom.iconTint;
        this.paintStyle = copyFrom.paintStyle;
        if (copyFrom.bounds != null) {
            this.bounds = new Rect(copyFrom.bounds);
        }
    }



    @Override
    public final int getChangingConfigurations()
    {
        // Reports no configuration-dependent values, so this state is not tied to any
        // configuration change.
        return 0;
    }

    @Override
    public Drawable newDrawable ()
    {
        // Each call makes a new TintDrawable over this same state object and marks it dirty before
        // returning it.
        TintDrawable d = new TintDrawable(this);
        d.dirty = true;
        return d;
    }
}
