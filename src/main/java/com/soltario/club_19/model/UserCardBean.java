package com.soltario.club_19.model;

/**
 * The nameCard data as read by the own name card screen: the same "user" and "name_card"
 * objects as NameCardAll.
 */
public class UserCardBean extends NameCardAll {
}
