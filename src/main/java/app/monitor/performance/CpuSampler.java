package app.monitor.performance;

/**
 * Produces a measurement, or an empty value when sampling is not possible.
 */
public interface CpuSampler<T> {

    T sample();

    T empty();

}
