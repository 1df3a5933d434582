package app.monitor.performance;

import static org.junit.Assert.assertEquals;

import com.cyrarix.sdk.shell.io.FileLineReader;

import org.junit.Test;

import java.util.Arrays;

public class CpuMonitorTest {

    @Test
    public void coreLinesGiveBusyAndTotalTimesAndTheAggregateLineIsSkipped() {
        CpuMonitor.CoreTimes[] cores = CpuMonitor.parseCores(new FileLineReader.FileContent(Arrays.asList(
                "cpu  40 0 20 300 10 0 0 0 0 0",
                "cpu0 10 0 5 80 5 0 0 0 0 0",
                "cpu1 30 2 15 220 5 1 2 0 0 0",
                "intr 12345 0 0")));
        assertEquals(2, cores.length);
        assertEquals(15, cores[0].busy);
        assertEquals(100, cores[0].total);
        assertEquals(47, cores[1].busy);
        assertEquals(275, cores[1].total);
    }
}
