/*
 * Full-screen popup offering to sell a new or a used car. The constructor inflates the layout,
 * looks up the four clickable views and registers this as their listener. It then sets size and
 * background and shows itself below the host activity's ican_sell_car_top view, so the host's
 * layout must contain that view. The two sell choices start their write-info activities and then
 * dismiss; the close icon and cancel view only dismiss.
 */
package com.soltario.club_19.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.soltario.club_19.R;

@SuppressLint("InflateParams")
public class User_MineSellCarAddPopWindow extends PopupWindow implements
		View.OnClickListener {

	private View mPop;
	private Activity context;

	LinearLayout mRelativeLayoutSellNewCar;
	LinearLayout mRelativeLayoutSellOldCar;
	ImageView mBackView;
	View mBack;

	public User_MineSellCarAddPopWindow(Activity context) {
		super();
		this.context = context;
		// Inflated with a null parent, so the root's own layout params are dropped and the popup's
		// MATCH_PARENT size applies instead.
		mPop = this.context.getLayoutInflater().inflate(
				R.layout.pop_window_i_can_sell_car_add, null);
		bindUIViews();
		setContentView(mPop);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setOutsideTouchable(true);
		// Semi-transparent black fill drawn behind the content while the popup is showing.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(dw);
		View view = context.findViewById(R.id.ican_sell_car_top);
		showAsDropDown(view);

	}

	private void bindUIViews() {
		mRelativeLayoutSellNewCar = (LinearLayout) mPop.findViewById(R.id.ican_sell_new_car);
		mRelativeLayoutSellOldCar = (LinearLayout) mPop.findViewById(R.id.ican_sell_old_car);
		mBackView = (ImageView) mPop.findViewById(R.id.ican_sell_close);
		mBack = mPop.findViewById(R.id.ican_sell_canel);
		registerUIAction();
	}

	void registerUIAction() {
		mRelativeLayoutSellNewCar.setOnClickListener(this);
		mRelativeLayoutSellOldCar.setOnClickListener(this);
		mBackView.setOnClickListener(this);
		mBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ican_sell_close:
			dismiss();
			break;

		case R.id.ican_sell_new_car:
			context.startActivity(new Intent(context,
					ICanSellNewCarWriteInfoActivity.class));
			this.dismiss();
			break;

		case R.id.ican_sell_old_car:
			context.startActivity(new Intent(context,
					ICanSellOldCarWriteInfoActivity.class));
			this.dismiss();
			break;

		case R.id.ican_sell_canel:
			this.dismiss();
			break;

		default:
			break;
		}

	}

}
