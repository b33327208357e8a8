/*
 * Maps the source kinds to codes 0 to 3 and back. SRC_UNKNOW gives -1, and any code outside 0 to 3
 * gives SRC_UNKNOW, so converting each constant to its code and back returns the same constant.
 */
package net.youmi.push.android.g;

public enum j {
	
	/** App广告体验*/
	SRC_OFFER_APP_EXPERIENCE,
	/** App签到*/
	SRC_OFFER_APP_SIGIN,
	/** App推荐*/
	SRC_APP_RECOMMEND,
	/** App兑换*/
	SRC_APP_EXCHANGE,

	/** 未知*/
	SRC_UNKNOW;
	
	public int a() {
		switch (this) {
		case SRC_OFFER_APP_EXPERIENCE:
			return 0;
		case SRC_OFFER_APP_SIGIN:
			return 1;
		case SRC_APP_RECOMMEND:
			return 2;
		case SRC_APP_EXCHANGE:
			return 3;

		default:
			return -1;
		}
	}
	
	public static j a(int srcCode) {
		switch (srcCode) {
		case 0:
			return SRC_OFFER_APP_EXPERIENCE;
		case 1:
			return SRC_OFFER_APP_SIGIN;
		case 2:
			return SRC_APP_RECOMMEND;
		case 3:
			return SRC_APP_EXCHANGE;
		default:
			return SRC_UNKNOW;
		}
	}
}
