CREATE TABLE IF NOT EXISTS property_category (id VARCHAR(64) PRIMARY KEY, name VARCHAR(255));
CREATE TABLE IF NOT EXISTS property (id VARCHAR(64), name VARCHAR(255) PRIMARY KEY, prop_value VARCHAR(4000),
  category_id VARCHAR(64), type_code INT, read_only BOOLEAN);
