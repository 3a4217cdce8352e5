package com.soltario.club_19.model;

/**
 * The system/sellFilter data as read by the car list fragments: the same brand, color and
 * price lists as GarageKuAll.
 */
public class FilterBean extends GarageKuAll {
}
