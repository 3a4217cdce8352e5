package com.soltario.club_19.model;

/**
 * Event with the favor_id of a favorite selected or unselected for deletion.
 */
public class DeleteCollect {

    private String id;

    public DeleteCollect(String id) {
        this.id = id;
    }

    /**
     *
     * @return
     * The id
     */
    public String getId() {
        return id;
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(String id) {
        this.id = id;
    }
}
