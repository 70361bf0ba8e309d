package com.valritix.gisgmp.configuration;

import java.util.Collection;
import java.util.Map;

import javax.ejb.DuplicateKeyException;
import javax.ejb.Local;
import javax.ejb.Remote;

/**
 * The file takes precedence over the database. A name present in the file is changed only there,
 * and a remove call leaves it untouched. removeProperties affects only database-only names. getAll
 * merges both sources into a single map keyed by name. Property arguments are copied on remote
 * calls, so editing an object after the call does not reach the stored value. The add methods
 * report clashing names with DuplicateKeyException.
 */
@Local
@Remote
public interface SettingManagement {

	/**
	 * Установка проперти в файл и в БД.
	 * Если @param name содежится в файле, то проперти будет изменено только там.
	 * @param name
	 * @param property
	 */
	public void setProperty(String name, Property property);

	/**
	 * Установка пропертей в файл и в БД
	 * Если содежится в файле, то проперти будет изменено только там.
	 * @param properties
	 */
	public void setProperties(Map<String, Property> properties);

	/**
	 * Удаление проперти если содежится в файле, то ничего не произойдет
	 * @param name
	 */
	public void removeProperty(String name);

	/**
	 * Удаление пропертей, которые содежатся в БД но не содежатся в файле
	 * @param names
	 */
	public void removeProperties(Collection<String> names);
	
	/**     
	 * Добавление проперти в файл 
	 * Если содержится в фале значение поменяется
	 * Если не содержится в БД то ничего не произойдет  
	 */     
	public void addPropertyToFile(String name, Property property) throws DuplicateKeyException;
	    
	
	/**   
	 * Добавление пропертей в файл за исключением дублирующихся 
	 * Если содержатся в файле значение поменяются
	 * Если не содержатся в БД, то ничего не произойдет  
	 * @throws DuplicateKeyException 
	 */ 
	public void addPropertiesToFile(Map<String, Property> properties) throws DuplicateKeyException;
	   
	
	/**  
	 * Добавление проперти в БД 
	 * Если содержится в фале значение поменяется
	 * Если не содержится в БД то ничего не произойдет  
	 */     
	public void addPropertyToDb(String name, Property property) throws DuplicateKeyException;

	
	/**    
	 * Добавление пропертей в БД за исключением дублирующихся 
	 * Если содержатся в файле значение поменяются
	 * Если не содержатся в БД, то ничего не произойдет  
	 * @throws DuplicateKeyException 
	 */     
	public void addPropertiesToDb(Map<String, Property> properties) throws DuplicateKeyException;
    
	/**
	 * Возвращает все properties сведенные в одно множество (берутся данные из БД и из файла) 
	 * @return мап (имя - проперти)
	 */
	public Map<String, Property> getAll();

	/**
	 * Возвращает все properties сведенные в одно множество (берутся данные из файла)
	 * @return мап (имя - проперти)
	 */
	public Map<String, Property> getSettingFromFile();

	/**
	 * Возвращает  все properties сведенные в одно множество (берутся данные из БД)
	 * @return мап (имя - проперти)
	 */
	public Map<String, Property> getSettingFromDatabase();
	
	
	/**
	 * Возвращает категории проперти
	 * @return мап (кодкатегории - имя категории)
	 */
	public Map<String,String> getSettingsCategories();

}
