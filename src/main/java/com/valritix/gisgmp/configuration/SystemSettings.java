package com.valritix.gisgmp.configuration;

import java.util.Collection;
import java.util.Map;

import javax.ejb.Remote;

/**
 * Remote read-only view that returns values as plain strings. Results cross a remote boundary, so
 * each returned map is a serialized copy, and changing it alters nothing stored.
 */
@Remote
public interface SystemSettings {
    
    /**
     * Получаем единственный проперти
     * @param name
     */
    public String getProperty(String name);
    
    
    
    /**
     * Получаем необходимые проперти
     * @param names
     */
    public Map<String,String> getSettings(Collection<String> names);
    
    
    
    /**
     * Получаем все пропертя
     */
    public  Map<String, String> getAll();
    
    
    
    /**
     * получаем содержимое всего файла как маппинг
     */
    public Map<String, String> getSettingFromFile();

    
    
    /**
     * получаем содержимое всего БД как маппинг
     */
    public Map<String, String> getSettingFromDatabase();
    
}
