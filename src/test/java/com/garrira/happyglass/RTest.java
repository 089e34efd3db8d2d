/*
 * Checks generated R ids against the packaged resource table by parsing the aapt resource dump
 * into an id-to-name map, then asserting each R field maps back to its own type/name.
 */
package com.garrira.happyglass;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

public class RTest {
    @Test
    public void everyIdNamesItsResourceInThePackage() throws Exception {
        Process aapt = new ProcessBuilder("aapt", "dump", "resources", "target/app.ap_").start();
        String dump = new String(aapt.getInputStream().readAllBytes());
        Map<Integer, String> names = new HashMap<>();
        Matcher m = Pattern.compile("resource 0x(\\w+) com\\.garrira\\.happyglass:(\\S+):").matcher(dump);
        while (m.find()) {
            // Dots become underscores to match R field names, so a dump entry named
            // style/Theme.App is expected as style/Theme_App.
            names.put(Integer.parseUnsignedInt(m.group(1), 16), m.group(2).replace('.', '_'));
        }
        for (Class<?> type : R.class.getClasses()) {
            // styleable holds attribute index values rather than resource ids, so its fields are
            // not compared.
            if (type == R.styleable.class) continue;
            for (Field f : type.getFields()) {
                // An id missing from the dump gives null and fails the assertion.
                assertEquals(type.getSimpleName() + "/" + f.getName(), names.get(f.getInt(null)));
            }
        }
    }
}
