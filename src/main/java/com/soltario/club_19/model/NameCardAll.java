/*
 * Gson model that pairs a "user" object with a "name_card" object, typed MineCarsUser and
 * NameCardDetails.
 */
package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NameCardAll implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("user")
    @Expose
    private MineCarsUser user;
    /**
     * The Java field keeps the JSON key's underscore name, so the accessors are getName_card and
     * setName_card.
     */
    @SerializedName("name_card")
    @Expose
    private NameCardDetails name_card;

    /**
     * No-argument constructor; both fields start null.
     */
    public NameCardAll() {
    }

    /**
     *
     * @return
     * The name_card
     */
    public NameCardDetails getName_card() {
        return name_card;
    }

    /**
     *
     * @param name_card
     * The name_card
     */
    public void setName_card(NameCardDetails name_card) {
        this.name_card = name_card;
    }

    /**
     *
     * @return
     * The user
     */
    public MineCarsUser getUser() {
        return user;
    }

    /**
     *
     * @param user
     * The user
     */
    public void setUser(MineCarsUser user) {
        this.user = user;
    }
}
