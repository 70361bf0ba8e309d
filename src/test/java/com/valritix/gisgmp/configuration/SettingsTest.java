package com.valritix.gisgmp.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.ejb.DuplicateKeyException;

import org.junit.Test;

import com.valritix.Container;

public class SettingsTest {

    private static Property property(String value) {
        Property property = new Property();
        property.value = value;
        return property;
    }

    @Test
    public void writesAddsAndLists() throws Exception {
        SettingManagement settings = Container.bean("SettingManagementBeanLocal");
        settings.addPropertyToDb("db.only", property("1"));
        settings.setProperty("db.only", property("2"));
        settings.addPropertyToFile("file.only", property("f"));
        assertEquals("2", settings.getSettingFromDatabase().get("db.only").value);
        assertEquals("f", settings.getSettingFromFile().get("file.only").value);
        settings.removeProperties(Arrays.asList("db.only", "file.only"));
        assertNull(settings.getAll().get("db.only"));
        assertEquals("f", settings.getAll().get("file.only").value);
    }

    @Test
    public void fileNameChangesOnlyInFileAndWinsInGetAll() throws Exception {
        SettingManagement settings = Container.bean("SettingManagementBeanLocal");
        settings.addPropertyToDb("both", property("db"));
        settings.addPropertyToFile("both", property("file"));
        settings.setProperty("both", property("new"));
        assertEquals("db", settings.getSettingFromDatabase().get("both").value);
        assertEquals("new", settings.getAll().get("both").value);
    }

    @Test
    public void batchAddAddsTheRestAndNamesClashes() throws Exception {
        SettingManagement settings = Container.bean("SettingManagementBeanLocal");
        settings.addPropertyToDb("clash", property("old"));
        Map<String, Property> batch = new HashMap<>();
        batch.put("clash", property("new"));
        batch.put("fresh", property("x"));
        try {
            settings.addPropertiesToDb(batch);
            fail();
        } catch (DuplicateKeyException e) {
            assertEquals("Уже существуют: [clash]", e.getMessage());
        }
        assertEquals("old", settings.getSettingFromDatabase().get("clash").value);
        assertEquals("x", settings.getSettingFromDatabase().get("fresh").value);
    }

    @Test
    public void stringViews() throws Exception {
        SystemSettings settings = Container.bean("SystemSettingsBeanRemote");
        assertEquals("conf/keystore.p12", settings.getProperty("keystore.file"));
        assertNull(settings.getProperty("no.such"));
        assertEquals(Map.of("fns.cert.alias", "fns"), settings.getSettings(Arrays.asList("fns.cert.alias", "no.such")));
    }
}
