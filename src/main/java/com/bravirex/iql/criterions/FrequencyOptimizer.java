/*
 * Counts matches reported by a criterion and checks the total against min and max; a max of 0
 * means no upper bound.
 */
package com.bravirex.iql.criterions;

public class FrequencyOptimizer implements Optimizer {
    public long count = 0;
    public long min = 0;
    public long max = 0;

    public FrequencyOptimizer(long min, long max) {
        this.min = min;
        this.max = max;
    }

    public long getCount() {
        return count;
    }

    public boolean getResult() {
        if (max > 0)
            return !(count < min) && !(count > max);
        return !(count < min);
    }

    @Override
    public boolean needEnd() {
        ++count;
        // With min 2 and max 0, the walk ends at the second match.
        return (count >= min) && (max == 0);
    }

    public void setCount(long count) {
        this.count = count;
    }
}
