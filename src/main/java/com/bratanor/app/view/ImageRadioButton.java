/*
 * Radio button that paints an optional background drawable and an optional icon drawable on top of
 * the standard radio button, each tinted by its own color state list. The constructors pass the
 * attributes to initAttributes, which loads the drawables and tints from the ImageRadioButton
 * styleable. drawableStateChanged and applyTints then keep the drawables' state and tint color in
 * step with the button's checked, pressed and other states. onDraw recomputes their bounds on
 * every call and paints the background first, then the icon.
 */
package com.bratanor.app.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.bratanor.app.R;

public class ImageRadioButton extends AppCompatRadioButton {

    /**
     * These four fields stay null unless the XML attributes supply them, and onDraw skips any null
     * drawable.
     */
    public Drawable iconDrawable;
    public ColorStateList iconTint;
    public Drawable backgroundDrawable;
    public ColorStateList backgroundTint;

    public ImageRadioButton(Context context) {
        super(context);
        // With no AttributeSet the styled-attribute read is skipped, so a button built in code
        // starts with all four fields null.
        initAttributes(context, null, -1);
    }

    public ImageRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, -1);
    }

    public ImageRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Each tint is resolved against the current drawable state, falling back to the list's default
     * color when no entry matches. SRC_IN keeps the drawable's alpha shape but fills it with that
     * color. Each half is skipped if either its tint or its drawable is null.
     */
    public final void applyTints() {
        if (backgroundTint != null && backgroundDrawable != null) {
            int color = backgroundTint.getColorForState(getDrawableState(), backgroundTint.getDefaultColor());
            backgroundDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }

        if (iconTint != null && iconDrawable != null) {
            int color = iconTint.getColorForState(getDrawableState(), iconTint.getDefaultColor());
            iconDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Uses the system display density, not the view's context, and truncates toward zero: at
     * density 2.625, 8 dp is 21 px and 10 dp is 26.25, cut to 26.
     */
    public final int dpToPx(int dp) {
        return (int)(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            // Indexes are read as 3 icon, 0 background, 2 icon tint and 1 background tint; recycle
            // must come after the last read.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageRadioButton, defStyleAttr, 0);
            iconDrawable = a.getDrawable(3);
            backgroundDrawable = a.getDrawable(0);
            iconTint = a.getColorStateList(2);
            backgroundTint = a.getColorStateList(1);
            a.recycle();
        }
        if (iconDrawable != null) {
            // Intrinsic-size bounds are only a starting point, because onDraw replaces them.
            // Setting the current text again makes the TextView lay out and redraw.
            iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
            setText(getText());
            applyTints();
        }
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(0, 0, backgroundDrawable.getIntrinsicWidth(), backgroundDrawable.getIntrinsicHeight());
            setText(getText());
            applyTints();
        }
    }

    @Override
    public void drawableStateChanged() {
        // Copies the view's new drawable state into both drawables and re-resolves the tints, so
        // colors follow checked and pressed changes.
        super.drawableStateChanged();
        if (iconDrawable != null) {
            iconDrawable.setState(getDrawableState());
        }
        if (backgroundDrawable != null) {
            backgroundDrawable.setState(getDrawableState());
        }
        applyTints();
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        // Ends any running state-change animation of both drawables so they show their final look
        // at once.
        super.jumpDrawablesToCurrentState();
        if (iconDrawable != null) {
            iconDrawable.jumpToCurrentState();
        }
        if (backgroundDrawable != null) {
            backgroundDrawable.jumpToCurrentState();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The standard button and text are drawn first, so the background and icon painted below
        // cover them where they overlap.
        super.onDraw(canvas);

        int backgroundSize = 0;

        final int gravityPaddingVertical = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;

        if (iconDrawable != null) {

            iconDrawable.setState(getDrawableState());

            final int drawableHeight = iconDrawable.getIntrinsicHeight();

            final int verticalOffset;

            // Only the vertical gravity bits count: CENTER_VERTICAL centers and BOTTOM pins to the
            // bottom edge. Any other value, including TOP, puts the top at y 0.
            switch (gravityPaddingVertical) {
                case Gravity.CENTER_VERTICAL:
                    verticalOffset = (getHeight() - drawableHeight) / 2;
                    break;
                case Gravity.BOTTOM:
                    verticalOffset = getHeight() - drawableHeight;
                    break;
                default:
                    verticalOffset = 0;
                    break;
            }

            final int drawableWidth = iconDrawable.getIntrinsicWidth();
            // Horizontal placement always centers in the full width, ignoring horizontal gravity
            // and padding; width 100 and a 24 px icon give left 38.
            final int horizontalOffset = (getWidth() - drawableWidth) / 2;

            iconDrawable.setBounds(
                    horizontalOffset,
                    verticalOffset,
                    horizontalOffset + drawableWidth,
                    verticalOffset + drawableHeight);

            // The larger icon side seeds the square background size, which stays 0 when there is
            // no icon.
            backgroundSize = (drawableWidth > drawableHeight ? drawableWidth : drawableHeight);

        }

        if (backgroundDrawable != null) {

            backgroundDrawable.setState(getDrawableState());

            // The background is a square sized from the icon, or from the view height when there is no icon
            if (backgroundSize == 0) {
                // Traced at density 2 (8 dp = 16 px, 10 dp = 20 px) with a 24 px icon: height 60
                // gives 40, height 30 gives 30, and height 20 keeps 24. With no icon, height 60
                // gives 40.
                backgroundSize = getHeight() - dpToPx(10);
            } else if (getHeight() > backgroundSize + dpToPx(8)) {
                backgroundSize +=  dpToPx(8);
            } else if (getHeight() > backgroundSize) {
                backgroundSize = getHeight();
            }

            final int verticalOffset;

            switch (gravityPaddingVertical) {
                case Gravity.CENTER_VERTICAL:
                    verticalOffset = (getHeight() - backgroundSize) / 2;
                    break;
                case Gravity.BOTTOM:
                    verticalOffset = getHeight() - backgroundSize;
                    break;
                default:
                    verticalOffset = 0;
                    break;
            }

            // Centered like the icon, so under CENTER_VERTICAL both share one center point.
            final int horizontalOffset = (getWidth() - backgroundSize) / 2;

            backgroundDrawable.setBounds(
                    horizontalOffset,
                    verticalOffset,
                    horizontalOffset + backgroundSize,
                    verticalOffset + backgroundSize);

            // Drawn before the icon so the icon sits on top.
            backgroundDrawable .draw(canvas);

        }

        if (iconDrawable != null) {
            iconDrawable.draw(canvas);
        }

    }

    @Override
    public boolean verifyDrawable(Drawable who) {
        // Reports both drawables as belonging to this view, so their invalidations are accepted.
        // The branches only avoid comparing against a null field.
        if (iconDrawable != null) {
            if (backgroundDrawable != null) {
                return super.verifyDrawable(who) || who == iconDrawable || who == backgroundDrawable;
            } else {
                return super.verifyDrawable(who) || who == iconDrawable;
            }
        } else {
            if (backgroundDrawable != null) {
                return super.verifyDrawable(who) || who == backgroundDrawable;
            } else {
                return super.verifyDrawable(who);
            }
        }
    }

}
