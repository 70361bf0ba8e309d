package com.valritix.gisgmp.configuration;

import java.util.Collection;
import java.util.Map;

import javax.ejb.Local;

/**
 * Local twin of SystemSettings with the same read methods returning string maps. It has no write
 * methods, so changes go through SettingManagement.
 */
@Local
public interface SystemSettingsLocal {
    
    /**
     * Получаем единственный проперти
     * @param name
     */
    public String getProperty(String name);
    
    
    
    /**
     * Получаем проперти из набора
     * @param names
     */
    public  Map<String,String> getSettings(Collection<String> names);
    
    
    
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
