/*
 * Plain holder for one named setting, serializable so remote setting-management calls can pass it.
 */
package com.valritix.gisgmp.configuration;

import java.io.Serializable;

public class Property implements Serializable {
    public String id;
    public String name;
    public String value;
    public String categoryId;
    public int type_code;
    public boolean read_only;
}
