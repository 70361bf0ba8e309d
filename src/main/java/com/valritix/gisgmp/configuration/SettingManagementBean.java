/*
 * Keeps settings in two stores: a properties file and the property table reached through
 * jdbc/gisgmp. The file's path comes from the gisgmp.settings system property, with
 * conf/gisgmp.properties as the default. getAll merges both, and a file entry replaces a database
 * entry of the same name. Updates go to the file when the name is already there, otherwise to the
 * database. The file is read again on each call and store rewrites it whole, dropping its comments
 * and order. The add methods reject names already in the chosen store but still write the rest.
 */
package com.valritix.gisgmp.configuration;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.*;
import java.nio.file.*;
import java.sql.*;
import java.util.*;
import java.util.function.BiConsumer;

import javax.annotation.Resource;
import javax.ejb.*;
import javax.sql.DataSource;

/**
 * Настройки в файле (gisgmp.settings) и в БД; файл имеет приоритет.
 */
@Stateless
public class SettingManagementBean implements SettingManagement {

	@Resource(name = "jdbc/gisgmp")
	private DataSource dataSource;

	/**
	 * For a name in the file only the value is kept and the other Property fields are dropped.
	 * Otherwise an UPDATE is tried, and when it matches no row the property is inserted. A name in
	 * both stores therefore changes only in the file.
	 */
	public void setProperty(String name, Property property) {
		Properties file = load();
		if (file.containsKey(name)) {
			file.setProperty(name, property.value);
			store(file);
		} else if (execute("UPDATE property SET prop_value = ?, category_id = ?, type_code = ?, read_only = ? WHERE name = ?",
				property.value, property.categoryId, property.type_code, property.read_only, name) == 0) {
			insert(name, property);
		}
	}

	public void setProperties(Map<String, Property> properties) {
		properties.forEach(this::setProperty);
	}

	/**
	 * Deletes the row only for names absent from the file; a name the file holds stays in both
	 * stores.
	 */
	public void removeProperty(String name) {
		if (!load().containsKey(name)) {
			execute("DELETE FROM property WHERE name = ?", name);
		}
	}

	public void removeProperties(Collection<String> names) {
		names.forEach(this::removeProperty);
	}

	/**
	 * The single forms wrap the entry in a map and share the clash handling.
	 */
	public void addPropertyToFile(String name, Property property) throws DuplicateKeyException {
		addPropertiesToFile(Collections.singletonMap(name, property));
	}

	/**
	 * store runs in finally, so entries without a clash reach the file even when
	 * DuplicateKeyException is thrown.
	 */
	public void addPropertiesToFile(Map<String, Property> properties) throws DuplicateKeyException {
		Properties file = load();
		try {
			add(properties, file.stringPropertyNames(), (name, property) -> file.setProperty(name, property.value));
		} finally {
			store(file);
		}
	}

	public void addPropertyToDb(String name, Property property) throws DuplicateKeyException {
		addPropertiesToDb(Collections.singletonMap(name, property));
	}

	public void addPropertiesToDb(Map<String, Property> properties) throws DuplicateKeyException {
		// Clashes are checked against database names read once beforehand; each remaining entry is
		// inserted by its own statement.
		add(properties, getSettingFromDatabase().keySet(), this::insert);
	}

	public Map<String, Property> getAll() {
		Map<String, Property> all = getSettingFromDatabase();
		// File entries overwrite database ones here, and they carry only name and value.
		all.putAll(getSettingFromFile());
		return all;
	}

	public Map<String, Property> getSettingFromFile() {
		Map<String, Property> map = new HashMap<>();
		load().forEach((name, value) -> {
			Property property = new Property();
			property.name = (String) name;
			property.value = (String) value;
			map.put(property.name, property);
		});
		return map;
	}

	public Map<String, Property> getSettingFromDatabase() {
		Map<String, Property> map = new HashMap<>();
		try (Connection c = dataSource.getConnection();
				ResultSet rs = c.createStatement().executeQuery(
						"SELECT id, name, prop_value, category_id, type_code, read_only FROM property")) {
			while (rs.next()) {
				Property property = new Property();
				property.id = rs.getString(1);
				property.name = rs.getString(2);
				property.value = rs.getString(3);
				property.categoryId = rs.getString(4);
				// For SQL NULL, getInt gives 0 and getBoolean gives false.
				property.type_code = rs.getInt(5);
				property.read_only = rs.getBoolean(6);
				map.put(property.name, property);
			}
		} catch (SQLException e) {
			throw new EJBException(e);
		}
		return map;
	}

	public Map<String, String> getSettingsCategories() {
		Map<String, String> map = new HashMap<>();
		try (Connection c = dataSource.getConnection();
				ResultSet rs = c.createStatement().executeQuery("SELECT id, name FROM property_category")) {
			while (rs.next()) {
				map.put(rs.getString(1), rs.getString(2));
			}
		} catch (SQLException e) {
			throw new EJBException(e);
		}
		return map;
	}

	/**
	 * Names in present are collected and skipped, and every other entry is passed to put. After
	 * all entries are handled, a single DuplicateKeyException lists every clash, for example Уже
	 * существуют: [clash].
	 */
	private void add(Map<String, Property> properties, Set<String> present, BiConsumer<String, Property> put)
			throws DuplicateKeyException {
		List<String> clashes = new ArrayList<>();
		properties.forEach((name, property) -> {
			if (present.contains(name)) {
				clashes.add(name);
			} else {
				put.accept(name, property);
			}
		});
		if (!clashes.isEmpty()) {
			throw new DuplicateKeyException("Уже существуют: " + clashes);
		}
	}

	private void insert(String name, Property property) {
		// The name bound is the map key, not property.name; the id is taken as given and may be
		// null.
		execute("INSERT INTO property (id, name, prop_value, category_id, type_code, read_only) VALUES (?, ?, ?, ?, ?, ?)",
				property.id, name, property.value, property.categoryId, property.type_code, property.read_only);
	}

	/**
	 * Binds args in order to placeholders 1 to n and returns the affected row count, using a new
	 * connection per call.
	 */
	private int execute(String sql, Object... args) {
		try (Connection c = dataSource.getConnection(); PreparedStatement st = c.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) {
				st.setObject(i + 1, args[i]);
			}
			return st.executeUpdate();
		} catch (SQLException e) {
			throw new EJBException(e);
		}
	}

	private static Path file() {
		// Read on every call, so setting the system property before first use is enough to
		// redirect the file.
		return Paths.get(System.getProperty("gisgmp.settings", "conf/gisgmp.properties"));
	}

	private static Properties load() {
		Properties file = new Properties();
		// A missing file reads as empty; store creates it on the next write if its folder exists.
		if (Files.exists(file())) {
			try (Reader reader = Files.newBufferedReader(file(), UTF_8)) {
				file.load(reader);
			} catch (IOException e) {
				throw new EJBException(e);
			}
		}
		return file;
	}

	private static void store(Properties file) {
		try (Writer writer = Files.newBufferedWriter(file(), UTF_8)) {
			file.store(writer, null);
		} catch (IOException e) {
			throw new EJBException(e);
		}
	}
}
