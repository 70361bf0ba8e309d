/*
 * Runs SettingManagement and SystemSettings against the test settings copy and the database. It
 * checks where updates go, that the file wins, how batch adds handle clashes, and the string
 * views.
 */
package com.valritix.gisgmp.configuration;

import static org.junit.Assert.*;

import java.util.*;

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
    public void writesAddsAndListsWithTheFileWinning() throws Exception {
        SettingManagement settings = Container.bean("SettingManagementBeanLocal");
        settings.addPropertyToDb("db.only", property("1"));
        // db.only is not in the file, so this updates its database row.
        settings.setProperty("db.only", property("2"));
        settings.addPropertyToDb("both", property("db"));
        settings.addPropertyToFile("both", property("file"));
        // both is now in the file, so only the file changes and the row keeps db.
        settings.setProperty("both", property("new"));
        assertEquals("2", settings.getSettingFromDatabase().get("db.only").value);
        assertEquals("db", settings.getSettingFromDatabase().get("both").value);
        // db.only loses its row; both is skipped because the file holds it.
        settings.removeProperties(List.of("db.only", "both"));
        assertNull(settings.getAll().get("db.only"));
        assertEquals("new", settings.getAll().get("both").value);
    }

    @Test
    public void batchAddAddsTheRestAndNamesClashes() throws Exception {
        SettingManagement settings = Container.bean("SettingManagementBeanLocal");
        settings.addPropertyToFile("clash", property("old"));
        try {
            // fresh has no clash and is still written, because the file is stored in finally.
            settings.addPropertiesToFile(Map.of("clash", property("new"), "fresh", property("x")));
            fail();
        } catch (DuplicateKeyException e) {
            assertEquals("Уже существуют: [clash]", e.getMessage());
        }
        assertEquals("old", settings.getSettingFromFile().get("clash").value);
        assertEquals("x", settings.getSettingFromFile().get("fresh").value);
    }

    @Test
    public void stringViews() throws Exception {
        SystemSettings settings = Container.bean("SystemSettingsBeanRemote");
        assertEquals("conf/keystore.p12", settings.getProperty("keystore.file"));
        assertNull(settings.getProperty("no.such"));
        // no.such is left out of the map rather than mapped to null.
        assertEquals(Map.of("fns.cert.alias", "fns"), settings.getSettings(List.of("fns.cert.alias", "no.such")));
    }
}
