/*
 * Presents the settings of SettingManagement as plain name-to-value maps and drops the other
 * Property fields. Because it goes through SettingManagement's getAll, file values still win over
 * database ones here.
 */
package com.valritix.gisgmp.configuration;

import java.util.*;

import javax.ejb.*;

/**
 * Настройки в виде строк (имя - значение) поверх SettingManagement.
 */
@Stateless
public class SystemSettingsBean implements SystemSettings, SystemSettingsLocal {

    @EJB
    private SettingManagement settings;

    /**
     * Builds the whole merged map on every lookup, so each call reads the file and the database;
     * an unknown name gives null.
     */
    public String getProperty(String name) {
        return getAll().get(name);
    }

    public Map<String, String> getSettings(Collection<String> names) {
        Map<String, String> all = getAll();
        // Names not present are left out rather than mapped to null; the map is a fresh copy, so
        // narrowing it changes no store.
        all.keySet().retainAll(names);
        return all;
    }

    public Map<String, String> getAll() {
        return values(settings.getAll());
    }

    public Map<String, String> getSettingFromFile() {
        return values(settings.getSettingFromFile());
    }

    public Map<String, String> getSettingFromDatabase() {
        return values(settings.getSettingFromDatabase());
    }

    private static Map<String, String> values(Map<String, Property> properties) {
        Map<String, String> values = new HashMap<>();
        properties.forEach((name, property) -> values.put(name, property.value));
        return values;
    }
}
