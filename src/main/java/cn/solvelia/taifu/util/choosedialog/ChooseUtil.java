/*
 * Opens selection dialogs anchored to the bottom of the screen with the dialogstyle animation, and
 * writes the user's choice into a given TextView. ChooseDialog is used for picking an entry from a
 * string array, and DateDialog or DateProcessDialog for picking a date. Each listener is an
 * anonymous class that captures the target TextView, so the text changes only when the dialog
 * calls back. getYMDArray splits a delimited date string into integers.
 */
package cn.solvelia.taifu.util.choosedialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solvelia.taifu.util.DateUtil;
import cn.solvelia.taifu.util.R;
import cn.solvelia.taifu.widget.dialog.ChooseDialog;
import cn.solvelia.taifu.widget.dialog.DateDialog;
import cn.solvelia.taifu.widget.dialog.DateProcessDialog;

public class ChooseUtil {
	/**
	 * The callback index is used directly into items, so it must lie within the array. Any
	 * exception while building or showing the dialog is printed and swallowed, and then no dialog
	 * appears.
	 */
	public static void getChooseNum(Context context, final String[] items,final TextView textView,float dialogWidth, float dialogHeight){
			try {
				ChooseDialog dialog = new ChooseDialog(context, items, new ChooseDialog.PrioListenerMedMeal() {

					public void refreshMedMeal(int num) {
						textView.setText(items[num]);
					}
				}, (int) dialogWidth, (int) dialogHeight);
				Window window = dialog.getWindow();
				window.setGravity(Gravity.BOTTOM);
				window.setWindowAnimations(R.style.dialogstyle);
				dialog.setCancelable(true);
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	
	/**
	 * Works like getChooseNum: the chosen entry of shipItems is written to onTextView.
	 */
	public static void getChooseShip(Context context, final String[] shipItems,final TextView onTextView,final RelativeLayout ship,final View onShipContainer,float dialogWidth, float dialogHeight){
		try {
			
			ChooseDialog dialog = new ChooseDialog(context, shipItems, new ChooseDialog.PrioListenerMedMeal() {
				public void refreshMedMeal(int num) {
					onTextView.setText(shipItems[num]);
				}
			}, (int) dialogWidth, (int) dialogHeight);
			Window window = dialog.getWindow();
			window.setGravity(Gravity.BOTTOM);
			window.setWindowAnimations(R.style.dialogstyle);
			dialog.setCancelable(true);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * moreThanNow is passed through to DateDialog unchanged. The chosen date is written as
	 * year-month-day, using the strings exactly as the dialog supplies them. Unlike the choice
	 * methods, this one does not catch exceptions.
	 */
	public static void getDate(Context context,final TextView dtime,boolean moreThanNow,float dialogWidth, float dialogHeight){
		getYMDArray("1980-06-15", "-");
		DateDialog dateDiolog = new DateDialog(context, moreThanNow, new DateDialog.PriorityListener() {

			public void refreshPriorityUI(String year, String month, String day) {
				dtime.setText(year + "-" + month + "-" + day);
			}
		}, 0, 0, 0, (int) dialogWidth, (int) dialogHeight,"选择日期");
		Window window = dateDiolog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialogstyle);
		dateDiolog.setCancelable(true);
		dateDiolog.show();
		
	}
	
	public static void getDateStartAndEnd(Context context,final int endNumYear,final TextView dStaetTime,float dialogWidth, float dialogHeight){
	
	DateProcessDialog dateDiolog = new DateProcessDialog(context, endNumYear,new DateProcessDialog.PriorityListener() {

		public void refreshPriorityUI(String year, String month, String day) {
			dStaetTime.setText(year + "-" + month + "-" + day);
			// Besides the visible text, the tag holds the value that
			// DateUtil.getHoldDateYearByFormat derives from the chosen date, the YMD format and
			// endNumYear, so a reader of the tag can get it without parsing the text.
			dStaetTime.setTag( DateUtil.getHoldDateYearByFormat(year , month, day,DateUtil.dateFormatYMD, endNumYear));
		}
	}, 0, 0, 0, (int) dialogWidth, (int) dialogHeight,"选择日期");
	Window window = dateDiolog.getWindow();
	window.setGravity(Gravity.BOTTOM);
	window.setWindowAnimations(R.style.dialogstyle);
	dateDiolog.setCancelable(true);
	dateDiolog.show();
	
}
	
public static void getExpectDate(Context context,final TextView dStaetTime,float dialogWidth, float dialogHeight){
		
		// Calls the same dialog as getDateStartAndEnd but with a fixed year argument of 1, and
		// sets only the text, not a tag.
		DateProcessDialog dateDiolog = new DateProcessDialog(context, 1,new DateProcessDialog.PriorityListener() {

			public void refreshPriorityUI(String year, String month, String day) {
				dStaetTime.setText(year + "-" + month + "-" + day);
			}
		}, 0, 0, 0, (int) dialogWidth, (int) dialogHeight,"选择日期");
		Window window = dateDiolog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialogstyle);
		dateDiolog.setCancelable(true);
		dateDiolog.show();
		
	}
	/**
	 * Returns five slots, with unused ones left at 0. For example, "1980-06-15" with "-" gives
	 * {1980, 6, 15, 0, 0}, and null or empty input gives all zeros. The separator is treated as a
	 * regular expression by split. More than five parts overflow the array, and a non-numeric part
	 * throws NumberFormatException.
	 */
	public static int[] getYMDArray(String datetime, String splite) {
		int[] date = { 0, 0, 0, 0, 0 };
		if (datetime != null && datetime.length() > 0) {
			String[] dates = datetime.split(splite);
			int position = 0;
			for (String temp : dates) {
				date[position] = Integer.valueOf(temp);
				position++;
			}
		}
		return date;
	}
	
	
}
