/*
 * Small replacement for the tooltip library, which the registry does not serve: only the members
 * that MainActivity calls. After the show delay it shows the text above the anchor view, on the
 * activity's content, and removes it when the close policy's time is up. Arrow, overlay,
 * animation, activate delay and the touch policies are taken and not drawn.
 */
package it.sephiroth.android.library.tooltip;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class Tooltip {
    private Tooltip() {
    }

    public static TooltipView make(Context context, Builder builder) {
        return new TooltipView(context, builder);
    }

    /**
     * Only TOP exists here. The tooltip library also offers other sides and a centre.
     */
    public enum Gravity {
        TOP
    }

    public static final class AnimationBuilder {
        public static final AnimationBuilder DEFAULT = new AnimationBuilder();
    }

    public static final class ClosePolicy {
        public ClosePolicy insidePolicy(boolean close, boolean consume) {
            return this;
        }

        public ClosePolicy outsidePolicy(boolean close, boolean consume) {
            return this;
        }
    }

    public static final class Builder {
        private View anchor;
        private CharSequence text;
        private long showDelay, closeDelay;
        private int maxWidth;

        /**
         * The id is ignored here. In the library it names the tooltip so that it can be found and
         * removed later.
         */
        public Builder(int id) {
        }

        public Builder anchor(View anchor, Gravity gravity) {
            this.anchor = anchor;
            return this;
        }

        public Builder closePolicy(ClosePolicy policy, long milliseconds) {
            this.closeDelay = milliseconds;
            return this;
        }

        public Builder activateDelay(long milliseconds) {
            return this;
        }

        public Builder showDelay(long milliseconds) {
            this.showDelay = milliseconds;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder withArrow(boolean arrow) {
            return this;
        }

        public Builder withOverlay(boolean overlay) {
            return this;
        }

        public Builder floatingAnimation(AnimationBuilder animation) {
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    public static final class TooltipView {
        private final Builder builder;
        private final TextView view;

        TooltipView(Context context, Builder builder) {
            this.builder = builder;
            view = new TextView(context);
            view.setText(builder.text);
            view.setMaxWidth(builder.maxWidth);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(0xE0303030);
            view.setPadding(24, 12, 24, 12);
        }

        public void show() {
            final ViewGroup root = ((Activity) view.getContext()).findViewById(android.R.id.content);
            root.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int[] anchorAt = new int[2], rootAt = new int[2];
                    builder.anchor.getLocationInWindow(anchorAt);
                    root.getLocationInWindow(rootAt);
                    view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = anchorAt[0] - rootAt[0];
                    params.topMargin = Math.max(0, anchorAt[1] - rootAt[1] - view.getMeasuredHeight());
                    root.addView(view, params);
                    root.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            root.removeView(view);
                        }
                    }, builder.closeDelay);
                }
            }, builder.showDelay);
        }
    }
}
