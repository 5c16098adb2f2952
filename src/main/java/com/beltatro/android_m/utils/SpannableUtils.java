package com.beltatro.android_m.utils;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

/**
 * 本工具只接受 0 <= start 且 start < end 的参数
 */
public class SpannableUtils {
	private SpannableUtils() {
	}

	/**
	 * 
	 * @param string
	 * @param start
	 *            从下标0开始
	 * @param end
	 *            start < end <= string.length
	 * @param sizeInPx
	 *            均为像素
	 * @return <br>
	 *         字符串越界或错误返回为null
	 */
	public static SpannableString applyAbsoluteSize(String string, int start, int end, int sizeInPx) {
		// The check end > string.length() accepts a span that reaches the last character, so the
		// final char can be styled.
		if (TextUtils.isEmpty(string) || sizeInPx <= 0 || start >= end || start < 0 || end > string.length()) {
			return null;
		}
		SpannableString spannableString = new SpannableString(string);
		spannableString.setSpan(new AbsoluteSizeSpan(sizeInPx), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	/**
	 * 下标
	 * 
	 * @param string
	 * @param start
	 *            从下标0开始
	 * @param end
	 *            start < end <= string.length
	 * @return <br>
	 *         字符串越界或错误返回为null
	 */
	public static SpannableString applySubscript(String string, int start, int end) {
		if (TextUtils.isEmpty(string) || start < 0 || end > string.length() || start >= end) {
			return null;
		}
		SpannableString spannableString = new SpannableString(string);
		spannableString.setSpan(new SubscriptSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	/**
	 * 上标
	 * 
	 * @param string
	 * @param start
	 *            从下标0开始
	 * @param end
	 *            start < end <= string.length
	 * @return <br>
	 *         字符串越界或错误返回为null
	 */
	public static SpannableString applySuperscript(String string, int start, int end) {
		if (TextUtils.isEmpty(string) || start < 0 || end > string.length() || start >= end) {
			return null;
		}
		SpannableString spannableString = new SpannableString(string);
		spannableString.setSpan(new SuperscriptSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}


	/**
	 * 删除线
	 *
	 * @param string
	 * @param start
	 *            从下标0开始
	 * @param end
	 *            start < end <= string.length
	 * @return <br>
	 *         字符串越界或错误返回为null
	 */
	public static SpannableString applyStrikethrough(String string, int start, int end) {
		if (TextUtils.isEmpty(string) || start < 0 || end > string.length() || start >= end) {
			return null;
		}
		SpannableString spannableString = new SpannableString(string);
		spannableString.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	/**
	 * 下划线
	 * 
	 * @param string
	 * @param start
	 *            从下标0开始
	 * @param end
	 *            start < end <= string.length
	 * @return <br>
	 *         字符串越界或错误返回为null
	 */
	public static SpannableString applyUnderline(String string, int start, int end) {
		if (TextUtils.isEmpty(string) || start < 0 || end > string.length() || start >= end) {
			return null;
		}
		SpannableString spannableString = new SpannableString(string);
		spannableString.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	/**
	 * 加粗
	 * 
	 * @param string
	 * @param start
	 *            从下标0开始
	 * @param end
	 *            start < end <= string.length
	 * @return <br>
	 *         字符串越界或错误返回为null
	 */
	public static SpannableString applyBold(String string, int start, int end) {
		if (TextUtils.isEmpty(string) || start < 0 || end > string.length() || start >= end) {
			return null;
		}
		SpannableString spannableString = new SpannableString(string);
		spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	/**
	 * 斜体
	 * 
	 * @param string
	 * @param start
	 *            从下标0开始
	 * @param end
	 *            start < end <= string.length
	 * @return <br>
	 *         字符串越界或错误返回为null
	 */
	public static SpannableString applyItalic(String string, int start, int end) {
		if (TextUtils.isEmpty(string) || start < 0 || end > string.length() || start >= end) {
			return null;
		}
		SpannableString spannableString = new SpannableString(string);
		spannableString.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	/**
	 * 加粗斜体
	 * 
	 * @param string
	 * @param start
	 *            从下标0开始
	 * @param end
	 *            start < end <= string.length
	 * @return <br>
	 *         字符串越界或错误返回为null
	 */
	public static SpannableString applyBoldItalic(String string, int start, int end) {
		if (TextUtils.isEmpty(string) || start < 0 || end > string.length() || start >= end) {
			return null;
		}
		SpannableString spannableString = new SpannableString(string);
		spannableString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	/**
	 * 给定颜色
	 * 
	 * @param string
	 * @param start
	 *            从下标0开始
	 * @param end
	 *            start < end <= string.length
	 * @return <br>
	 *         字符串越界或错误返回为null
	 */
	public static SpannableString applyForegroundColor(String string, int start, int end, int color) {
		// end == string.length() is accepted, so the span can cover the whole string.
		if (TextUtils.isEmpty(string) || start < 0 || end > string.length() || start >= end) {
			return null;
		}
		SpannableString spannableString = new SpannableString(string);
		spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	/**
	 * @param string
	 * @param start
	 * @param end
	 * @param color
	 * @return <br>
	 *         字符串越界或错误返回为null
	 */
	public static SpannableString applyBackgroundColor(String string, int start, int end, int color) {
		if (TextUtils.isEmpty(string) || start < 0 || end > string.length() || start >= end) {
			return null;
		}
		SpannableString spannableString = new SpannableString(string);
		spannableString.setSpan(new BackgroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	/**
	 * 加链接
	 * 
	 * @param string
	 * @param start
	 *            从下标0开始
	 * @param end
	 *            start < end <= string.length
	 * @param url
	 * @return <br>
	 *         字符串越界或错误返回为null
	 */
	public static SpannableString applyUrl(String string, int start, int end, String url) {
		if (TextUtils.isEmpty(string) || start < 0 || end > string.length() || start >= end) {
			return null;
		}
		SpannableString spannableString = new SpannableString(string);
		// A null url is not checked here.
		spannableString.setSpan(new URLSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	/**
	 * 加图片
	 * @param string
	 * @param start
	 *            从下标0开始
	 * @param end
	 *            start < end <= string.length
	 * @param drawable
	 * @return <br>
	 *         字符串越界或错误返回为null
	 * @see ImageSpan
	 */
	public static SpannableString applyImage(String string, int start, int end, Drawable drawable) {
		if (TextUtils.isEmpty(string) || start < 0 || end > string.length() || start >= end) {
			return null;
		}
		SpannableString spannableString = new SpannableString(string);
		// The drawable needs its bounds set before use, or the ImageSpan draws it with zero size.
		spannableString.setSpan(new ImageSpan(drawable), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

}
