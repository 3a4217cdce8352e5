package com.soltario.club_19.model;

/**
 * Event with the choice made in the new-car filter popup. id says which filter was used.
 */
public class GarageSelectedResult {

    private int id;
    private String selectedName;
    private String selectedValue;

    public GarageSelectedResult(int id, String selectedName, String selectedValue) {
        this.id = id;
        this.selectedName = selectedName;
        this.selectedValue = selectedValue;
    }

    /**
     *
     * @return
     * The id
     */
    public int getId() {
        return id;
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     *
     * @return
     * The selectedName
     */
    public String getSelectedName() {
        return selectedName;
    }

    /**
     *
     * @param selectedName
     * The selectedName
     */
    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }

    /**
     *
     * @return
     * The selectedValue
     */
    public String getSelectedValue() {
        return selectedValue;
    }

    /**
     *
     * @param selectedValue
     * The selectedValue
     */
    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }
}
