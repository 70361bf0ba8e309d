package com.valritix.ejb.log;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URI;
import java.net.URL;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import javax.ejb.EJB;
import javax.ejb.EJBException;
import javax.ejb.Stateless;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import com.valritix.gisgmp.configuration.SystemSettingsLocal;

/**
 * Запросы к внешней системе (external.system.url) и смена версии формата ФНС по fns-version.xsl.
 */
@Stateless
public class ExternalSystemBean implements ExternalSystemAware {

    @EJB
    private SystemSettingsLocal settings;

    public String sendToSystem(String method, String archiveUrl) {
        try (InputStream archive = new URL(archiveUrl).openStream()) {
            HttpResponse<String> response = HttpClient.newHttpClient().send(
                    HttpRequest.newBuilder(URI.create(settings.getProperty("external.system.url") + "/" + method))
                            .POST(HttpRequest.BodyPublishers.ofByteArray(archive.readAllBytes())).build(),
                    HttpResponse.BodyHandlers.ofString(UTF_8));
            if (response.statusCode() != 200) {
                throw new EJBException(response.statusCode() + " " + response.body());
            }
            return response.body();
        } catch (IOException | InterruptedException e) {
            throw new EJBException(e);
        }
    }

    public byte[] transformToFns15(String epgu) {
        return transform(new StreamSource(new StringReader(epgu)), "1.5");
    }

    public byte[] transformResponseTo16(byte[] epgu) {
        return transform(new StreamSource(new ByteArrayInputStream(epgu)), "1.6");
    }

    private byte[] transform(Source source, String version) {
        try {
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
