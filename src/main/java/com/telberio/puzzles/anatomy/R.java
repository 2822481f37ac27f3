package com.telberio.puzzles.anatomy;

public final class R {
	public static final class attr {

		public static final int backgroundColor = 0x7f010000;

		public static final int keywords = 0x7f010003;
		public static final int primaryTextColor = 0x7f010001;

		public static final int refreshInterval = 0x7f010004;
		public static final int secondaryTextColor = 0x7f010002;
	}

	public static final class color {
		public static final int beige = 0x7f040002;
		public static final int black = 0x7f040001;
		public static final int white = 0x7f040000;
	}

	public static final class drawable {
		public static final int anatomy_icon = 0x7f020000;

		public static final int preview = 0x7f020001;
		public static final int reshuffle = 0x7f020002;
	}

	public static final class id {
		
		public static final int adLayout = 0x7f060003;

		public static final int gridView = 0x7f060004;

		public static final int icon = 0x7f060000;

		public static final int reshuffleButton = 0x7f060005;

		public static final int startButton = 0x7f060002;

		public static final int text = 0x7f060001;

		public static final int viewButton = 0x7f060006;
	}

	public static final class layout {
		public static final int list_item_icon_text = 0x7f030000;

		public static final int main = 0x7f030001;

		public static final int puzzle_panel = 0x7f030002;
	}

	public static final class string {
		public static final int app_name = 0x7f050000;

		public static final int congratulation = 0x7f050009;
		public static final int difficult = 0x7f050008;
		public static final int easy = 0x7f050006;
		public static final int finish_message = 0x7f05000a;

		public static final int level = 0x7f050004;

		public static final int level_message = 0x7f050005;

		public static final int medium = 0x7f050007;
		public static final int reshuffle = 0x7f050002;
		public static final int slim_puzzles = 0x7f050001;
		public static final int view = 0x7f050003;
	}

	public static final class styleable {
		public static final int[] com_admob_android_ads_AdView = { R.attr.backgroundColor,
				R.attr.primaryTextColor, R.attr.secondaryTextColor, R.attr.keywords,
				R.attr.refreshInterval };

		public static final int com_admob_android_ads_AdView_backgroundColor = 0;
		
		public static final int com_admob_android_ads_AdView_keywords = 3;
		
		public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
		
		public static final int com_admob_android_ads_AdView_refreshInterval = 4;
		
		public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
	}
}
