package app.monitor.performance;

import com.cyrarix.sdk.core.util.MathUtils;
import com.cyrarix.sdk.monitors.performance.model.CPUData;
import com.cyrarix.sdk.shell.io.FileLineReader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public final class CpuMonitor implements CpuSampler {
    /**
     * Matches per-core lines such as "cpu0 ..." only; the aggregate "cpu" line and cores numbered
     * 10 or above have no single digit and are skipped.
     */
    public static final Pattern cpuLinePattern =
        Pattern.compile("^cpu\\d\\s.*");

    public final FileLineReader procStat = new FileLineReader("/proc/stat");
    public final FileLineReader processStat =
        new FileLineReader(String.format(Locale.US, "/proc/%d/stat", android.os.Process.myPid()));

    public CpuSnapshot lastSnapshot;

    public static final class CoreTimes {
        public final long busy, total;

        public CoreTimes(long busy, long total) {
            this.busy = busy;
            this.total = total;
        }
    }

    public static final class CpuSnapshot {
        public final CoreTimes[] cores;
        public final long total;

        public CpuSnapshot(CoreTimes[] cores, long total) {
            this.cores = cores;
            this.total = total;
        }
    }

    /**
     * Busy is user+nice+system (fields 1 to 3); total adds idle, iowait, irq and softirq (fields 4
     * to 7). Example: "cpu0 10 0 5 80 5 0 0" gives busy 15, total 100.
     */
    public static CoreTimes[] parseCores(FileLineReader.FileContent cpu) {
        ArrayList<CoreTimes> cores = new ArrayList<>();

        List<String> lines = cpu.getLines();
        for (int i = 0, l = lines.size(); i < l; i++) {
            String line = lines.get(i);

            if (cpuLinePattern.matcher(line).matches()) {
                // Limit 9 keeps the trailing fields in the last element so indices 1 to 7 are
                // plain numbers.
                String[] args = line.split("[ ]+", 9);
                long busy = Long.parseLong(args[1]);
                busy += Long.parseLong(args[2]);
                busy += Long.parseLong(args[3]);
                long total = busy;
                total += Long.parseLong(args[4]);
                total += Long.parseLong(args[5]);
                total += Long.parseLong(args[6]);
                total += Long.parseLong(args[7]);
                // Stored at the core's own number so offline cores leave a null gap.
                int coreNumber = Integer.parseInt(args[0].substring(3));
                while (cores.size() <= coreNumber) {
                    cores.add(null);
                }
                cores.set(coreNumber, new CoreTimes(busy, total));
            }
        }

        return cores.toArray(new CoreTimes[cores.size()]);
    }

    @Override
    public Object sample() {
        final FileLineReader.FileContent cpu = procStat.read();
        final FileLineReader.FileContent process = processStat.read();

        synchronized (this) {
            CoreTimes[] cores = parseCores(cpu);
            float[] cpuUsages = new float[cores.length];

            String[] args = process.getLines().get(0).split("[ ]+", 18);
            long processTotal = 0L;

            // Fields 13 to 16 of the process stat line are utime, stime, cutime and cstime.
            processTotal += Long.parseLong(args[13]) + Long.parseLong(args[14]);
            processTotal += Long.parseLong(args[15]) + Long.parseLong(args[16]);

            int coreIndexInSnapshot = 0;
            float cpuTotal = 0;

            // The first call has no baseline, so all usages are reported as zero.
            if (lastSnapshot != null) {
                long totalDelta = 0;
                for (CoreTimes core : cores) {
                    // Cores beyond the previous snapshot's count keep zero usage, so a change in
                    // core count does not index out of range.
                    if (core != null && lastSnapshot.cores.length > coreIndexInSnapshot) {
                        CoreTimes prevMeas = lastSnapshot.cores[coreIndexInSnapshot];
                        if (prevMeas != null) {
                            long coreTotal = core.total - prevMeas.total;
                            totalDelta += coreTotal;
                            // Core delta busy 30 over delta total 100 gives 30 percent before
                            // normalizing.
                            float coreUsage = (float) ((core.busy - prevMeas.busy) * 100L) / coreTotal;
                            cpuUsages[coreIndexInSnapshot] = MathUtils.normalizePercent(coreUsage);
                        }
                    }

                    coreIndexInSnapshot++;
                }

                // Process usage is the process time delta over the summed deltas of all cores,
                // e.g. 50 over 400 gives 12.5 percent.
                float cpuUsage = (float) ((processTotal - lastSnapshot.total) * 100L) / totalDelta;
                cpuTotal = MathUtils.normalizePercent(cpuUsage);
            }

            lastSnapshot = new CpuSnapshot(cores, processTotal);

            return new CPUData(cores.length, cpuUsages, cpuTotal, 0.0F);
        }
    }

    @Override
    public Object empty() {
        return new CPUData();
    }
}
