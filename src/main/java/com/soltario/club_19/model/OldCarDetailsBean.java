package com.soltario.club_19.model;

/**
 * A used car for sale as passed from the detail page; the same fields as NewCarDetailsBean.
 */
public class OldCarDetailsBean extends NewCarDetailsBean {
}
