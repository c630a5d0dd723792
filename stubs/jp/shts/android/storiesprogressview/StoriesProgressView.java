/*
 * Stand-in for the StoriesProgressView library, which no reachable registry serves: a bar per
 * story, filled over the story's duration in steps, onNext between stories, onComplete after the last.
 */
package jp.shts.android.storiesprogressview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class StoriesProgressView extends LinearLayout {

    public interface StoriesListener {
        void onNext();
        /**
         * Nothing in this stub ever calls onPrev, while the library calls it after reverse().
         */
        void onPrev();
        void onComplete();
    }

    private static final int STEPS = 100;
    private long duration;
    private StoriesListener listener;
    private int step;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            ((ProgressBar) getChildAt(step / STEPS)).setProgress(step % STEPS + 1);
            if (++step == getChildCount() * STEPS) {
                // Unlike the library, this stub calls the listener without checking it for null.
                listener.onComplete();
                return;
            }
            if (step % STEPS == 0) listener.onNext();
            postDelayed(this, duration / STEPS);
        }
    };

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStoriesCount(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(STEPS);
            addView(bar, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setStoryDuration(long duration) {
        this.duration = duration;
    }

    public void setStoriesListener(StoriesListener listener) {
        this.listener = listener;
    }

    public void startStories() {
        postDelayed(tick, duration / STEPS);
    }
}
