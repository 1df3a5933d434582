package com.cyrarix.sdk.monitors.commands;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.cyrarix.sdk.monitors.MonitorHarness;
import com.cyrarix.sdk.monitors.commands.annotations.Argument;
import com.cyrarix.sdk.monitors.commands.annotations.Command;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommandsMonitorTest {

    @Command(category = "shop", value = "Set stock")
    public static class SetStockCommand extends BaseCommand<String> {
        @Argument
        public String item;
        @Argument(isRequired = false)
        public int count;
    }

    @Test
    public void registeredCommandsAreAnnouncedListedAndRunWithTheirArguments() throws Exception {
        CommandsRegistry registry = new CommandsRegistry();
        MonitorHarness sdk = new MonitorHarness(new CommandsMonitor(registry));
        registry.register(SetStockCommand.class, new CommandCallback<String, SetStockCommand>() {
            @Override
            public void exec(SetStockCommand command, Responder<String> responder) {
                responder.ok(command.item + "=" + command.count);
            }
        });

        assertEquals("Set stock", ((Map) sdk.events("commands.command-added").get(0)).get("name"));
        Map list = (Map) ((Map) sdk.request("commands.get-available-commands", Collections.emptyMap())).get("data");
        Map listed = (Map) ((List) list.get("commands")).get(0);
        assertEquals("shop", listed.get("category"));
        assertEquals(true, listed.get("typed"));
        Map count = (Map) ((List) listed.get("arguments")).get(1);
        assertEquals("count", count.get("name"));
        assertEquals("number", count.get("type"));
        assertEquals(false, count.get("isRequired"));

        Map<String, Object> request = new HashMap<>();
        request.put("category", "shop");
        request.put("name", "Set stock");
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("item", "milk");
        arguments.put("count", 3);
        arguments.put("colour", "red");
        request.put("arguments", arguments);
        Map answer = (Map) sdk.request("commands.execute", request);
        assertEquals("milk=3", ((Map) answer.get("data")).get("response"));

        request.put("name", "Sell");
        Map unknown = (Map) sdk.request("commands.execute", request);
        assertEquals(false, unknown.get("ok"));
        assertEquals("Command 'shop-Sell' is not found", unknown.get("error"));
    }
}
