/*
 * Realm model for one notification setting: a label, the options the user can pick from, and the
 * option currently selected, all stored together and looked up by name.
 */
package com.renledor.mec.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class Notification extends RealmObject {

    /**
     * Primary key; InitialData creates rows with these keys and DbController finds them by this
     * name.
     */
    @PrimaryKey
    private String name;

    private String label;

    public RealmList<NotificationOption> options;

    public NotificationOption selectedOption;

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

    public List<NotificationOption> getOptions() {
        return options;
    }

    public void setOptions(RealmList<NotificationOption> options) {
        this.options = options;
    }

    public NotificationOption getSelectedOption() {
        return selectedOption;
    }

    public void setSelectedOption(NotificationOption selectedOption) {
        this.selectedOption = selectedOption;
    }
}
