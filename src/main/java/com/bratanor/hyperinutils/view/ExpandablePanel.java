/*
 * Layout whose content child is clipped to a collapsed height and grown to its full measured
 * height when the handle child is clicked. The constructor reads the handle and content ids from
 * XML attributes. onFinishInflate resolves them to child views and collapses the content.
 * onMeasure records the content's natural height and whether it reaches the collapsed height. The
 * click listener then animates the content's layout height between the two values with
 * HeightAnimation, notifies the OnExpandListener and flips expanded. A child tagged "handle" shows
 * an expand drawable while collapsed and loses its drawables when the content is too short to
 * expand.
 */
package com.bratanor.hyperinutils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratanor.hyperinutils.R;

@SuppressWarnings("javadoc")
public class ExpandablePanel extends LinearLayout {

    public final int handleId;
    public final int contentId;

    public View handleView;
    public View contentView;

    /**
     * Changed only by the click listener, at the moment its animation starts.
     */
    public boolean expanded = false;

    /**
     * Content height in pixels while collapsed. It is also the threshold below which the panel is
     * not expandable.
     */
    public int collapsedHeight = 0;
    /**
     * The content's natural height, refreshed on every measure pass.
     */
    public int contentHeight = 0;
    public int animationDuration = 0;

    /**
     * onMeasure sets this and shouldOpen together: both are true when the content is at least
     * collapsedHeight tall.
     */
    public boolean expandable = false;

    public boolean shouldOpen = false;

    /**
     * Starts as a listener that ignores both callbacks.
     */
    public OnExpandListener expandListener = new NoOpExpandListener();

    public ExpandablePanel(Context context) {
        this(context, null);
    }

    public ExpandablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        // collapsedHeight is read as a pixel dimension that defaults to 0, and animationDuration
        // defaults to 500 ms.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandablePanel, 0, 0);
        collapsedHeight = (int) a.getDimension(R.styleable.ExpandablePanel_collapsedHeight, 0.0f);
        animationDuration = a.getInteger(R.styleable.ExpandablePanel_animationDuration, 500);
        int handleId = a.getResourceId(R.styleable.ExpandablePanel_handle, 0);
        // A resource id of 0 means the attribute was not given.
        if (handleId == 0) {
            throw new IllegalArgumentException("The handle attribute is required and must refer "
                    + "to a valid child.");
        }
        int contentId = a.getResourceId(R.styleable.ExpandablePanel_content, 0);
        if (contentId == 0) {
            throw new IllegalArgumentException("The content attribute is required and must refer "
                    + "to a valid child.");
        }
        this.handleId = handleId;
        this.contentId = contentId;
        a.recycle();
    }

    public boolean isShouldOpen() {
        return this.shouldOpen;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Child views exist only after inflation, so the ids are resolved here and not in the
        // constructor.
        this.handleView = findViewById(this.handleId);
        if (this.handleView == null) {
            throw new IllegalArgumentException("The handle attribute is must refer to an"
                    + " existing child.");
        }
        this.contentView = findViewById(this.contentId);
        if (this.contentView == null) {
            throw new IllegalArgumentException("The content attribute must refer to an"
                    + " existing child.");
        }

        // The panel starts collapsed because the content's layout height is fixed to
        // collapsedHeight.
        ViewGroup.LayoutParams layoutParams = this.contentView.getLayoutParams();
        layoutParams.height = this.collapsedHeight;
        this.contentView.setLayoutParams(layoutParams);

        this.handleView.setOnClickListener(new HandleClickListener());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring with an UNSPECIFIED height reports the content's full natural height, whatever
        // clipped layout height it currently has.
        this.contentView.measure(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
        this.contentHeight = this.contentView.getMeasuredHeight();

        TextView tv = (TextView) findViewWithTag("handle");

        // For example, with collapsedHeight 100, content 60 tall clears the handle's drawables and
        // disables toggling, while content 400 tall enables it.
        if (this.contentHeight < this.collapsedHeight) {

            if (tv instanceof TextView) {
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            this.expandable = false;
            this.shouldOpen = false;
        } else {
            // While collapsed, the handle shows the expand drawable below its text and the content
            // is measured again.
            if (!this.expanded) {

                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                        R.drawable.ic_expand_holo_light);
                this.contentView.measure(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
                this.contentHeight = this.contentView.getMeasuredHeight();
            }
            this.shouldOpen = true;
            this.expandable = true;
        }

        // The panel is measured last, so its own size follows the content's current layout height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setCollapsedHeight(int collapsedHeight) {
        this.collapsedHeight = collapsedHeight;
    }

    public void setOnExpandListener(OnExpandListener onExpandListener) {
        this.expandListener = onExpandListener;
    }

    /**
     * Toggles between the collapsed and full height. Clicks are ignored until a measure pass has
     * found the content tall enough.
     */
    public class HandleClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (!ExpandablePanel.this.shouldOpen) {
                return;
            }

            Animation a = null;
            if (ExpandablePanel.this.expanded) {
                // Collapsing animates from contentHeight down to collapsedHeight, and expanding
                // runs the reverse. The listener is told before the animation starts.
                a = new HeightAnimation(ExpandablePanel.this.contentHeight,
                        ExpandablePanel.this.collapsedHeight);
                ExpandablePanel.this.expandListener.onCollapse(ExpandablePanel.this.handleView,
                        ExpandablePanel.this.contentView);
            } else {
                a = new HeightAnimation(ExpandablePanel.this.collapsedHeight,
                        ExpandablePanel.this.contentHeight);
                ExpandablePanel.this.expandListener.onExpand(ExpandablePanel.this.handleView,
                        ExpandablePanel.this.contentView);

            }

            if (ExpandablePanel.this.expandable) {
                a.setDuration(ExpandablePanel.this.animationDuration);
                ExpandablePanel.this.contentView.startAnimation(a);
                // expanded flips when the animation starts, not when it ends, so a quick second
                // click animates back from the new state.
                ExpandablePanel.this.expanded = !ExpandablePanel.this.expanded;
            }
        }
    }

    /**
     * Moves the content's layout height linearly from startHeight by heightDelta. For example, 100
     * to 400 gives a delta of 300, so at interpolatedTime 0.5 the height is 100 + 150 = 250.
     */
    public class HeightAnimation extends Animation {
        public final int startHeight;
        public final int heightDelta;

        public HeightAnimation(int startHeight, int endHeight) {
            this.startHeight = startHeight;
            this.heightDelta = endHeight - startHeight;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            ViewGroup.LayoutParams lp = ExpandablePanel.this.contentView.getLayoutParams();
            // The cast truncates any fractional pixel.
            lp.height = (int) (this.startHeight + this.heightDelta * interpolatedTime);
            ExpandablePanel.this.contentView.setLayoutParams(lp);
        }

        @Override
        public boolean willChangeBounds() {
            // Tells the animation framework that the content's bounds change while it runs.
            return true;
        }

    }

    /**
     * Receives the handle and content views when a click starts expanding or collapsing.
     */
    public interface OnExpandListener {

        void onExpand(View handle, View content);

        void onCollapse(View handle, View content);

    }

    /**
     * Default listener that ignores both callbacks.
     */
    public class NoOpExpandListener implements OnExpandListener {

        @Override
        public void onExpand(View handle, View content) {
        }

        @Override
        public void onCollapse(View handle, View content) {
        }

    }
}
