/*
 * Shows a two-tab garage screen: a ViewPager holding a new-car and an old-car child fragment, two
 * buttons above it, and a marker under the active tab. Button taps and page swipes both feed one
 * pair of fields, selectedIndex (the target tab) and currentIndex (the tab last shown). Each
 * change recolours the buttons, swaps the marker and flips the child fragments' user-visible
 * hints. Icons open a search screen and an add popup. A static field shares the instance until
 * onDestroy clears it, and onDetach blanks the child fragment manager by reflection.
 */
package com.soltario.club_19.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltario.club_19.R;
import com.soltario.club_19.activity.HoweGargeAddPopWindow;
import com.soltario.club_19.activity.SearchCarActivity;

import java.lang.reflect.Field;

public class HoweGarageFragment extends BaseLazyFragment {

    /**
     * Set true once the views are built and cleared by lazyload, so lazyload's body runs at most
     * once per view creation.
     */
    private boolean isPrepared;
    public static HoweGarageFragment howeGarageFragment;

    public static HoweGarageFragment getInstance() {
        if (howeGarageFragment == null) {
            howeGarageFragment = new HoweGarageFragment();
        }
        return howeGarageFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only if the static still points at this object, so a newer instance survives.
        if (howeGarageFragment == this) {
            howeGarageFragment = null;
        }
    }

    private View layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        layout = inflater.inflate(R.layout.fragment_howe_garage, null);
        mMainContentLayout = (LinearLayout) layout.findViewById(R.id.main_layout);
        findview();
        // Called right after findview, so isPrepared is already true. It does work only if
        // isVisible from the base class is also set.
        lazyload();
        return layout;
    }

    MyPagerCenterAdapter myPagerCenterAdapter;
    private ViewPager mViewPagerCenter;
    int currentIndex;
    int selectedIndex;
    /**
     * Index 0 is the new-car tab and 1 the old-car tab. The same index selects the button, the
     * fragment and the pager page.
     */
    Button[] buttonArray = new Button[2];
    Fragment[] fragmentArray = new Fragment[2];
    HoweGarage_newCarFragment newCarFragment;
    HoweGarage_oldCarFragment oldCarFragment;
    ImageView add, serach;
    TextView frist, sencond;
    LinearLayout mMainContentLayout;

    private void findview() {
        initButtonAndFragment();
        isPrepared = true;
    }


    private void initButtonAndFragment() {
        mViewPagerCenter = (ViewPager) layout.findViewById(R.id.fragment_container);
        serach = (ImageView) layout.findViewById(R.id.serach);
        add = (ImageView) layout.findViewById(R.id.howe_garage_add);
        buttonArray[0] = (Button) layout.findViewById(R.id.howe_new_car);
        buttonArray[1] = (Button) layout.findViewById(R.id.howe_old_car);

        frist = (TextView) layout.findViewById(R.id.frist);
        sencond = (TextView) layout.findViewById(R.id.sencond);
        newCarFragment = HoweGarage_newCarFragment.getInstance();
        oldCarFragment = HoweGarage_oldCarFragment.getInstance();

        fragmentArray[0] = newCarFragment;
        fragmentArray[1] = oldCarFragment;
        // The child fragment manager is used because the pages are nested inside this fragment.
        myPagerCenterAdapter = new MyPagerCenterAdapter(getChildFragmentManager());
        mViewPagerCenter.setAdapter(myPagerCenterAdapter);
        if (newCarFragment == null) {
            newCarFragment = HoweGarage_newCarFragment.getInstance();
        }
        // Page 0 is marked visible directly. currentIndex and selectedIndex are reset to 0 to
        // match.
        currentIndex = 0;
        selectedIndex = 0;
        newCarFragment.setUserVisibleHint(true);
        buttonArray[0].setSelected(true);
        setButtonTextColor(0);
        mViewPagerCenter.setCurrentItem(0);

        addListener();

    }

    private void addListener() {
        MyListener myListener = new MyListener();
        for (Button button : buttonArray) {
            button.setOnClickListener(myListener);
        }
        mViewPagerCenter.setOnPageChangeListener(new MyPagerOnPageChangeListener());
        serach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), SearchCarActivity.class));
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored on the main content layout, and no reference to it is
                // kept.
                new HoweGargeAddPopWindow(getActivity(), mMainContentLayout);
            }
        });
    }

    /**
     * Multiplies dp by the screen density and adds 0.5 so the int cast rounds to the nearest
     * pixel. Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which is 28.
     */
    public int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    class MyListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // An unrecognised view id leaves selectedIndex unchanged, so the check below does
            // nothing.
            switch (v.getId()) {
                case R.id.howe_new_car:
                    frist.setVisibility(View.VISIBLE);
                    sencond.setVisibility(View.INVISIBLE);

                    selectedIndex = 0;
                    setButtonTextColor(selectedIndex);
                    break;
                case R.id.howe_old_car:
                    frist.setVisibility(View.INVISIBLE);
                    sencond.setVisibility(View.VISIBLE);

                    selectedIndex = 1;
                    setButtonTextColor(selectedIndex);
                    break;
                default:
                    break;
            }
            // The switch happens only when a different tab is chosen. The hints change before
            // setCurrentItem, whose page callback sets currentIndex at once.
            if (selectedIndex != currentIndex) {
                fragmentArray[selectedIndex].setUserVisibleHint(true);
                fragmentArray[currentIndex].setUserVisibleHint(false);
                mViewPagerCenter.setCurrentItem(selectedIndex);
                currentIndex = selectedIndex;
            }
        }

    }

    private class MyPagerCenterAdapter extends FragmentPagerAdapter {

        public MyPagerCenterAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentArray.length;
        }

        @Override
        public Fragment getItem(int arg0) {
            return fragmentArray[arg0];
        }

    }

    private class MyPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            Log.e("this position is", "position=" + position);

            // Any position other than 0 is treated as page 1.
            if (position == 0) {
                frist.setVisibility(View.VISIBLE);
                sencond.setVisibility(View.INVISIBLE);

                selectedIndex = 0;
                setButtonTextColor(selectedIndex);
            } else {
                frist.setVisibility(View.INVISIBLE);
                sencond.setVisibility(View.VISIBLE);

                selectedIndex = 1;
                setButtonTextColor(selectedIndex);
            }
            // The new page is marked visible before the old one is hidden, then currentIndex
            // catches up to the selection.
            fragmentArray[selectedIndex].setUserVisibleHint(true);
            fragmentArray[currentIndex].setUserVisibleHint(false);
            currentIndex = selectedIndex;
        }
    }

    /**
     * The selected button turns red (217, 69, 73) and the other grey (128, 125, 125). Any id other
     * than 0 selects button 1.
     */
    private void setButtonTextColor(int id) {
        if (id == 0) {
            buttonArray[0].setTextColor(Color.rgb(217, 69, 73));
            buttonArray[1].setTextColor(Color.rgb(128, 125, 125));

        } else {
            buttonArray[1].setTextColor(Color.rgb(217, 69, 73));
            buttonArray[0].setTextColor(Color.rgb(128, 125, 125));

        }

    }


    @Override
    public void onDetach() {
        super.onDetach();
        // reset the support library's child FragmentManager so it is recreated on the next attach
        try {
            // Reads the support Fragment's private field by name. If that field is missing or not
            // writable, the exception is rethrown unchecked and onDetach fails.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void lazyload() {
        // Both conditions are needed: the views must exist and the fragment must be visible.
        if (!isPrepared || !isVisible) {
            return;
        }
        System.out.println("trackFragment  添加数据");
        // Clearing the flag makes later calls return early until findview runs again.
        isPrepared = false;
    }


}
