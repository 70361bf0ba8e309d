/*
 * Saves XML text, Base64 text and FNS bytes with the same headers and checks each lands in its own
 * folder. Each file is named sender_uuid, with / turned into -. The random sender keeps names
 * apart between runs, and the header named other is not used.
 */
package com.valritix.ejb.log;

import static org.junit.Assert.*;

import java.nio.file.*;
import java.util.*;

import org.junit.Test;

import com.valritix.Container;

public class LogExportTest {

    @Test
    public void archivesByKindUnderHeaderNames() throws Exception {
        LogExportAware log = Container.bean("LogExportBeanLocal");
        String sender = UUID.randomUUID().toString();
        Map<String, String> headers = Map.of(LogExportAware.UUIDPARAM, "u/1", LogExportAware.SENDERID, sender, "other", "x");
        log.saveFull(" <a/>", headers);
        // These bytes are not XML text, so they are decoded from Base64 and stored in bin.
        log.saveFull(Base64.getEncoder().encodeToString(new byte[] {80, 75, 0}), headers);
        log.saveFns("<b/>".getBytes(), headers);
        Path root = Paths.get("target/archive");
        assertEquals(" <a/>", Files.readString(root.resolve("erib/" + sender + "_u-1.xml")));
        assertArrayEquals(new byte[] {80, 75, 0}, Files.readAllBytes(root.resolve("bin/" + sender + "_u-1.zip")));
        assertEquals("<b/>", Files.readString(root.resolve("fns/" + sender + "_u-1.xml")));
    }
}
