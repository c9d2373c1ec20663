/*
 * Holds a list of listofassistants entries; the getter returns the stored list itself, null until
 * set.
 */
package model;

import java.util.List;

public class assistantsArray {

    private List<listofassistants> listofassistants;

    public List<listofassistants> getListofassistants() {
        return listofassistants;
    }

    public void setListofassistants(List<listofassistants> listofassistants) {
        this.listofassistants = listofassistants;
    }
}
