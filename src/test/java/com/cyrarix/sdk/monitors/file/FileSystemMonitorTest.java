package com.cyrarix.sdk.monitors.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.cyrarix.sdk.monitors.MonitorHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileSystemMonitorTest {

    private static Map<String, Object> path(String path) {
        return Collections.<String, Object>singletonMap("path", path);
    }

    private static Object data(Object answer) {
        assertEquals(answer.toString(), true, ((Map) answer).get("ok"));
        return ((Map) answer).get("data");
    }

    @Test
    public void makesUploadsListsDownloadsRenamesSizesAndDeletes() throws Exception {
        MonitorHarness sdk = new MonitorHarness(new FileSystemMonitor());
        String dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "basket").getPath();

        assertEquals(true, ((Map) data(sdk.request("file-system.make-directory", path(dir)))).get("directory"));
        Map<String, Object> upload = new HashMap<>();
        upload.put("path", dir + "/list.txt");
        upload.put("content", "milk, tea".getBytes());
        assertEquals(9, ((Number) ((Map) data(sdk.request("file-system.upload-item", upload))).get("size")).intValue());

        List items = (List) ((Map) data(sdk.request("file-system.list-items", path(dir)))).get("items");
        assertEquals(1, items.size());
        Map item = (Map) items.get(0);
        System.out.println("file-system.list-items: " + item);
        assertEquals("list.txt", item.get("name"));
        assertEquals(dir + "/list.txt", item.get("path"));
        assertEquals("-rw-", ((String) item.get("permissions")).substring(0, 4));

        assertArrayEquals("milk, tea".getBytes(),
                (byte[]) ((Map) data(sdk.request("file-system.download-item", path(dir + "/list.txt")))).get("content"));
        Map<String, Object> rename = new HashMap<>();
        rename.put("path", dir + "/list.txt");
        rename.put("name", "done.txt");
        data(sdk.request("file-system.rename-item", rename));
        assertEquals(9, ((Number) ((Map) data(sdk.request("file-system.get-size", path(dir)))).get("size")).intValue());
        assertEquals(false, ((Map) sdk.request("file-system.download-item", path(dir + "/list.txt"))).get("ok"));

        data(sdk.request("file-system.delete-item", path(dir)));
        assertFalse(new File(dir).exists());
        assertEquals(false, ((Map) sdk.request("file-system.delete-item", path(dir))).get("ok"));
    }

    @Test
    public void anEmptyPathListsTheNamedRootsAndListingsLeaveOutLinks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MonitorHarness sdk = new MonitorHarness(new FileSystemMonitor());

        List roots = (List) ((Map) data(sdk.request("file-system.list-items", path("")))).get("items");
        assertEquals("Application data", ((Map) roots.get(0)).get("name"));
        assertEquals(app.getApplicationInfo().dataDir, ((Map) roots.get(0)).get("path"));
        assertEquals("External storage", ((Map) roots.get(1)).get("name"));
        assertNull(((Map) roots.get(1)).get("size"));

        File dir = new File(app.getCacheDir(), "links");
        dir.mkdirs();
        File target = new File(dir, "real.txt");
        Files.write(target.toPath(), new byte[3]);
        Files.createSymbolicLink(new File(dir, "link.txt").toPath(), target.toPath());
        List items = (List) ((Map) data(sdk.request("file-system.list-items", path(dir.getPath())))).get("items");
        assertEquals(1, items.size());
        assertEquals("real.txt", ((Map) items.get(0)).get("name"));
    }
}
