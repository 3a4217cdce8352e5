/*
 * Shows the activity_about19 layout, with no fields, listeners or other behaviour.
 */
package com.soltario.club_19.activity;

import android.app.Activity;
import android.os.Bundle;

import com.soltario.club_19.R;

public class zb extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about19);
    }
}
