/*
 * Offers two separate services. One forwards the bytes read from an archive URL as the body of a
 * POST to external.system.url plus a method path and returns the reply as UTF-8. The other
 * rewrites XML through the classpath stylesheet fns-version.xsl, passing 1.5 or 1.6 as its version
 * parameter. Failures of either become EJBException.
 */
package com.valritix.ejb.log;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.*;
import java.net.*;

import javax.ejb.*;
import javax.xml.transform.*;
import javax.xml.transform.stream.*;

import com.valritix.gisgmp.configuration.SystemSettingsLocal;

/**
 * Запросы к внешней системе (external.system.url) и смена версии формата ФНС по fns-version.xsl.
 */
@Stateless
public class ExternalSystemBean implements ExternalSystemAware {

    @EJB
    private SystemSettingsLocal settings;

    public String sendToSystem(String method, String archiveUrl) {
        // Any URL the JVM can open works, such as the file: URI of a temporary file; the stream is
        // closed when the method returns.
        try (InputStream archive = new URL(archiveUrl).openStream()) {
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    settings.getProperty("external.system.url") + "/" + method).openConnection();
            connection.setDoOutput(true);
            archive.transferTo(connection.getOutputStream());
            return new String(connection.getInputStream().readAllBytes(), UTF_8);
        } catch (IOException e) {
            throw new EJBException(e);
        }
    }

    public byte[] transformToFns15(String epgu) {
        return transform(new StreamSource(new StringReader(epgu)), "1.5");
    }

    /**
     * With bytes the XML parser finds the encoding from the document itself, unlike the String
     * form above.
     */
    public byte[] transformResponseTo16(byte[] epgu) {
        return transform(new StreamSource(new ByteArrayInputStream(epgu)), "1.6");
    }

    private byte[] transform(Source source, String version) {
        try {
            // The stylesheet is compiled anew for every transform; the tests show the output as
            // UTF-8 with an XML declaration.
            Transformer transformer = TransformerFactory.newInstance()
                    .newTransformer(new StreamSource(getClass().getResource("/fns-version.xsl").toString()));
            transformer.setParameter("version", version);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            transformer.transform(source, new StreamResult(out));
            return out.toByteArray();
        } catch (TransformerException e) {
            throw new EJBException(e);
        }
    }
}
