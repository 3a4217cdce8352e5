/*
 * Lets the user pick one of three visibility options and returns it to the caller. One check image
 * is shown for the chosen option. Tapping an option row selects it and finishes right away with
 * RESULT_OK and the extra "lookType" set to 1, 2 or 3. Tapping feed_back returns the current
 * choice unchanged. The views are bound through ButterKnife in onCreate.
 */
package com.soltario.club_19.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltario.club_19.R;

public class WhoCanLookActivity extends BaseActivity {

    @Bind(R.id.select_who_img_1)
    ImageView selectWhoImg1;
    @Bind(R.id.select_who_img_2)
    ImageView selectWhoImg2;
    @Bind(R.id.select_who_img_3)
    ImageView selectWhoImg3;

    /**
     * The selected option, always 1, 2 or 3, and it is what goes back as "lookType".
     */
    private int defaultSelect = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_who_can_look);
        // Binding must come after setContentView, and before selectVisibility touches the images.
        ButterKnife.bind(this);

        // The screen always opens with option 1 chosen; no earlier choice is read from the intent.
        selectVisibility(1);
    }

    @Override
    void bindUIViews() {

    }

    @Override
    void registerUIAction() {

    }

    @OnClick({R.id.feed_back, R.id.select_who_rl_1, R.id.select_who_rl_2, R.id.select_who_rl_3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feed_back:
                // Returns the current selection without changing it, which is 1 unless an option
                // was tapped.
                Intent paramsIntent = new Intent();
                paramsIntent.putExtra("lookType", defaultSelect);
                setResult(RESULT_OK, paramsIntent);
                finish();
                break;

            case R.id.select_who_rl_1:
                // selectVisibility updates defaultSelect before the result is built, so tapping
                // row 2, for example, returns lookType 2.
                selectVisibility(1);
                Intent paramsIntent1 = new Intent();
                paramsIntent1.putExtra("lookType", defaultSelect);
                setResult(RESULT_OK, paramsIntent1);
                finish();
                break;

            case R.id.select_who_rl_2:
                selectVisibility(2);
                Intent paramsIntent2 = new Intent();
                paramsIntent2.putExtra("lookType", defaultSelect);
                setResult(RESULT_OK, paramsIntent2);
                finish();
                break;

            case R.id.select_who_rl_3:
                selectVisibility(3);
                Intent paramsIntent3 = new Intent();
                paramsIntent3.putExtra("lookType", defaultSelect);
                setResult(RESULT_OK, paramsIntent3);
                finish();
                break;

        }
    }

    /**
     * Shows only the image for the given option and records it in defaultSelect; any other value
     * changes nothing.
     */
    private void selectVisibility(int position){
        switch (position){
            case 1:
                defaultSelect = 1;
                selectWhoImg1.setVisibility(View.VISIBLE);
                selectWhoImg2.setVisibility(View.GONE);
                selectWhoImg3.setVisibility(View.GONE);
                break;

            case 2:
                defaultSelect = 2;
                selectWhoImg1.setVisibility(View.GONE);
                selectWhoImg2.setVisibility(View.VISIBLE);
                selectWhoImg3.setVisibility(View.GONE);
                break;

            case 3:
                defaultSelect = 3;
                selectWhoImg1.setVisibility(View.GONE);
                selectWhoImg2.setVisibility(View.GONE);
                selectWhoImg3.setVisibility(View.VISIBLE);
                break;

        }
    }
}
