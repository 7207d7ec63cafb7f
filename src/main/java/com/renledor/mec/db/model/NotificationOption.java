package com.renledor.mec.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One choice of a notification setting, keyed by its unique name. value is what the server
 * stores ("1" or "0"), label what the user reads.
 */
public class NotificationOption extends RealmObject {

    @PrimaryKey
    private String name;

    private String label;

    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Two options are the same choice when their names are.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof NotificationOption && name != null && name.equals(((NotificationOption) obj).name);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}
