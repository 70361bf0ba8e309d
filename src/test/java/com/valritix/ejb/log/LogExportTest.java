package com.valritix.ejb.log;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Map;

import org.junit.Test;

import com.valritix.Container;
import com.valritix.gisgmp.configuration.Property;
import com.valritix.gisgmp.configuration.SettingManagement;

public class LogExportTest {

    @Test
    public void archivesByKindUnderHeaderNames() throws Exception {
        Path root = Files.createTempDirectory("archive");
        Property path = new Property();
        path.value = root.toString();
        Container.<SettingManagement>bean("SettingManagementBeanLocal").setProperty("archive.path", path);
        LogExportAware log = Container.bean("LogExportBeanLocal");
        Map<String, String> headers = Map.of(LogExportAware.SENDERID, "s1", LogExportAware.UUIDPARAM, "u/1",
                LogExportAware.DATE, "2026-12-17", "other", "x");
        log.saveFull(" <a/>", headers);
        log.saveFull(Base64.getEncoder().encodeToString(new byte[] {80, 75, 0}), headers);
        log.saveFns("<b/>".getBytes(), headers);
        assertEquals(" <a/>", Files.readString(root.resolve("archive/erib/s1_u-1_2026-12-17.xml")));
        assertArrayEquals(new byte[] {80, 75, 0}, Files.readAllBytes(root.resolve("archive/bin/s1_u-1_2026-12-17.zip")));
        assertEquals("<b/>", Files.readString(root.resolve("archive/fns/s1_u-1_2026-12-17.xml")));
    }
}
