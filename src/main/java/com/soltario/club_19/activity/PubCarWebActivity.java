package com.soltario.club_19.activity;

/**
 * The home "+" menu's first entry: publish a car-circle moment. It is the publish form of
 * PubCarLifeActivity under the name the menu starts.
 */
public class PubCarWebActivity extends PubCarLifeActivity {
}
