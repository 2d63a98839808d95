package com.obmevia.zmtappadsdk.d;

import java.util.concurrent.atomic.AtomicInteger;

public final class IdGenerator {
    private static final AtomicInteger counter = new AtomicInteger(1);

    // Returns the current value and advances the counter, wrapping back to 1 after 0xffffff
    public static int nextId() {
        while (true) {
            int value = counter.get();
            // For example, a value of 0xffffff is returned, and the next call then returns 1.
            int newValue = (value + 1) > 0xffffff ? 1 : value + 1;
            // Retries if another thread moved the counter in between, so each value is handed out
            // once per cycle.
            if (counter.compareAndSet(value, newValue)) {
                return value;
            }
        }
    }
}
