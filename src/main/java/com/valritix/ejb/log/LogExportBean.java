/*
 * Stores request bodies as files under archive.path/archive/<kind>, naming each file from selected
 * header values. Text whose first non-blank character is < counts as XML and keeps its extension
 * .xml. Anything else goes to the bin folder as .zip.
 */
package com.valritix.ejb.log;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

import javax.ejb.*;

import com.valritix.gisgmp.configuration.SystemSettingsLocal;

/**
 * Архив тел запросов в папке archive под настройкой archive.path.
 */
@Stateless
public class LogExportBean implements LogExportAware {

    @EJB
    private SystemSettingsLocal settings;

    public void saveFull(String data, Map<String, String> headers) {
        // Non-XML text is taken as MIME Base64 and stored decoded. XML is stored untrimmed, so "
        // <a/>" keeps its leading space.
        boolean xml = data.trim().startsWith("<");
        save(xml ? "erib" : "bin", xml ? data.getBytes(UTF_8) : Base64.getMimeDecoder().decode(data.trim()), headers);
    }

    public void saveFns(byte[] data, Map<String, String> headers) {
        // The bytes are decoded only to test the first character and are stored unchanged in
        // either folder.
        save(new String(data, UTF_8).trim().startsWith("<") ? "fns" : "bin", data, headers);
    }

    private void save(String folder, byte[] data, Map<String, String> headers) {
        // Present header values are joined in this fixed order with _, and path-unsafe characters
        // and whitespace become -. For example, sender s and UUID u/1 give s_u-1. The same values
        // overwrite the earlier file.
        String name = Stream.of(INBOUND, SENDERID, UUIDPARAM, DATE, TIME, ERROR_CODE, SIGN_TIME).map(headers::get)
                .filter(Objects::nonNull).collect(Collectors.joining("_")).replaceAll("[\\\\/:*?\"<>|\\s]", "-");
        Path dir = Paths.get(settings.getProperty("archive.path"), "archive", folder);
        try {
            Files.createDirectories(dir);
            Files.write(dir.resolve(name + (folder.equals("bin") ? ".zip" : ".xml")), data);
        } catch (IOException e) {
            throw new EJBException(e);
        }
    }
}
