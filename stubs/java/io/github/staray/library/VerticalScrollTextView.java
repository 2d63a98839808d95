/*
 * Stand-in for the VerticalScrollTextView widget library (not found on the registries here): a
 * text view that shows the lines of its list one after the other, a new one every three seconds,
 * between start() and stop().
 */
package io.github.staray.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class VerticalScrollTextView extends TextView {

    private static final long INTERVAL_MILLIS = 3000;

    private final List<String> lines = new ArrayList<String>();
    private int index;
    private boolean running;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!running || lines.isEmpty()) {
                return;
            }
            index = (index + 1) % lines.size();
            setText(lines.get(index));
            postDelayed(this, INTERVAL_MILLIS);
        }
    };

    public VerticalScrollTextView(Context context) {
        super(context);
    }

    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setList(List<String> list) {
        lines.clear();
        if (list != null) {
            lines.addAll(list);
        }
        index = 0;
        setText(lines.isEmpty() ? "" : lines.get(0));
    }

    public void start() {
        removeCallbacks(next);
        running = true;
        postDelayed(next, INTERVAL_MILLIS);
    }

    public void stop() {
        running = false;
        removeCallbacks(next);
    }
}
