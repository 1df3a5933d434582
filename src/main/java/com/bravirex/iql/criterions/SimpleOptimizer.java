/*
 * Counts matches and answers every needEnd with the fixed flag, so true makes a criterion stop at
 * its first match.
 */
package com.bravirex.iql.criterions;

public class SimpleOptimizer implements Optimizer {
    public long count = 0;
    public boolean optimizdFlag = false;

    public SimpleOptimizer(boolean optimizdFlag) {
        this.optimizdFlag = optimizdFlag;
    }

    public long getCount() {
        return count;
    }

    @Override
    public boolean needEnd() {
        count++;
        // Unlike FrequencyOptimizer, the answer never depends on count.
        return optimizdFlag;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setOptimizdFlag(boolean optimizdFlag) {
        this.optimizdFlag = optimizdFlag;
    }
}
