package com.soltario.club_19.model;

/**
 * Event type received by the car forms; it carries no data.
 */
public class ImageMoreResult {
}
