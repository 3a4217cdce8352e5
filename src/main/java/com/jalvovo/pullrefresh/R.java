package com.jalvovo.pullrefresh;

public final class R {
	public static final class drawable {
		public static final int ic_launcher = 2130837670;
		public static final int umeng_socialize_pulltorefresh_arrow = 2130837986;
	}

	public static final class layout {
		/**
		 * lv刷新尾
		 */
		public static final int pull_to_refresh_footer = 2130903312;
		/**
		 * lv刷新头
		 */
		public static final int pull_to_refresh_header = 2130903314;
	}

	public static final class string {
		public static final int app_name = 2131230870;
		public static final int load_mode_label = 2131230952;
		public static final int pull_to_refresh_load_label = 2131230997;
		public static final int pull_to_refresh_pull_label = 2131230998;
		public static final int pull_to_refresh_refreshing_label = 2131230999;
		public static final int pull_to_refresh_release_label = 2131231000;
		public static final int pull_to_refresh_tap_label = 2131231001;
		public static final int pull_to_refresh_update_time_label = 2131231002;
	}

	public static final class style {
		public static final int AppBaseTheme = 2131361804;

		public static final int AppTheme = 2131361944;
	}

	public static final class color {
		public static final int umeng_comm_lv_header_color1 = 2131558663;
		public static final int umeng_comm_lv_header_color2 = 2131558664;
		public static final int umeng_comm_lv_header_color3 = 2131558665;
		public static final int umeng_comm_lv_header_color4 = 2131558666;
	}

	public static final class id {
		/**
		 * 刷新头Ui
		 */
		public static final int pull_to_arrow_image = 2131625027;
		public static final int pull_to_loading_progress = 2131625019;
		public static final int pull_to_loading_text = 2131625020;
		public static final int pull_to_refresh_progress = 2131625026;
		public static final int pull_to_refresh_text = 2131625028;
		public static final int pull_to_refresh_updated_at = 2131625029;
	}
}
