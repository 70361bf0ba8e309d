/*
 * sendToSystem must return the echoed bytes of a file URL. transformToFns15 must set ВерсФорм to
 * 1.5 while keeping other attributes and children. It must also add an XML declaration.
 */
package com.valritix.ejb.log;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import java.nio.file.*;

import org.junit.Test;

import com.valritix.Container;

public class ExternalSystemTest {

    @Test
    public void sendsArchiveAndTransforms() throws Exception {
        ExternalSystemAware system = Container.bean("ExternalSystemBeanRemote");
        Path archive = Files.writeString(Files.createTempFile("archive", ".xml"), "<a>архив</a>");
        assertEquals("<a>архив</a>", system.sendToSystem("charge", archive.toUri().toString()));
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Файл ВерсФорм=\"1.5\" a=\"1\"><b/></Файл>",
                new String(system.transformToFns15("<Файл ВерсФорм=\"1.0\" a=\"1\"><b/></Файл>"), UTF_8));
    }
}
