/*
 * Shows a rate-this-app dialog and decides when to offer it, keeping its state in a private
 * preferences file named by the app_name string. It stores three values: a never-again flag, a
 * reminder time, and a launch counter that cycles 1 to 5. A caller is expected to check
 * shouldShowRatePrompt, which also advances the counter, before calling showRateDialog on the UI
 * thread.
 */
package com.raltenia.candy.balloonmania;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RatePrompt {
	
	org.andengine.e.a.b activity;
	
	public RatePrompt(org.andengine.e.a.b activity)
	{
		this.activity = activity;
	}
	
	public void showRateDialog(final Context context) {
		// Builds and shows the dialog on the UI thread. It checks the never-again flag again, in
		// case it changed since shouldShowRatePrompt ran.
		activity.runOnUiThread(new Runnable() {
			public void run() {
                SharedPreferences prefs = activity.getSharedPreferences(
                        activity.getResources().getString(R.string.app_name),
                        Context.MODE_PRIVATE);
				
				boolean dontShowAgain = prefs.getBoolean("dontshowagain", false);
				if (!dontShowAgain)
				{
					// One editor is shared by the second and third buttons. The first button
					// changes no preference, so the prompt can appear again after rating.
					final SharedPreferences.Editor editor = prefs.edit();
					
                    final Dialog dialog = new Dialog(context);
					dialog.setTitle("Rate " + activity.getResources().getString(R.string.app_title));
					
                    LinearLayout ll = new LinearLayout(context);
					ll.setOrientation(LinearLayout.VERTICAL);
	
                    TextView tv = new TextView(context);
					tv.setText("If you enjoy using " + activity.getResources().getString(R.string.app_title) + ", please take a moment to rate it. Thanks for your support!");
					tv.setWidth(240);
					tv.setPadding(4, 0, 4, 10);
					ll.addView(tv);
	
                    Button b1 = new Button(context);
					b1.setText("Rate " + activity.getResources().getString(R.string.app_title));
					b1.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.raltenia.candy.balloonmania")));
							dialog.dismiss();
						}
					});        
					ll.addView(b1);
	
                    Button b2 = new Button(context);
					b2.setText("Remind me later");
					b2.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// 3 * 24 * 3600 * 1000 = 259,200,000 ms fits in an int, so the sum is
							// computed without overflow.
							long date_reminder = System.currentTimeMillis() + (3 * 24 * 3600 * 1000); // 3 jours
							editor.putLong("date_reminder", date_reminder);
							editor.commit();
							dialog.dismiss();
						}
					});
					ll.addView(b2);
					
                    Button b3 = new Button(context);
					b3.setText("No, thanks");
					b3.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							if (editor != null) {
								editor.putBoolean("dontshowagain", true);
								editor.commit();
							}
							dialog.dismiss();
						}
					});
					ll.addView(b3);
	
					dialog.setContentView(ll);        
					dialog.show();        
				}
			}

		});
	}

	/**
	 * Advances the launch counter and commits it on every call unless the user has opted out. So
	 * calling it twice per launch skews the cycle.
	 */
	public boolean shouldShowRatePrompt() {
		boolean result = true;		
        SharedPreferences prefs = activity.getSharedPreferences(
                activity.getResources().getString(R.string.app_name),
                Context.MODE_PRIVATE);
		boolean dontShowAgain = prefs.getBoolean("dontshowagain", false);
		
		if (dontShowAgain)
		{
			result = false;
		}
		else
		{
			// increment launch counter
			final SharedPreferences.Editor editor = prefs.edit();
			

			int launch_count = prefs.getInt("launch_count", 0);
			// Cycles 0 → 1, 1 → 2, … 4 → 5, 5 → 1, so the count is 1 on the first call and on
			// every fifth call after it.
			launch_count = (launch_count % 5)+1;
			editor.putInt("launch_count", launch_count);
						
			// Get reminder date
			long date_reminder = prefs.getLong("date_reminder", 0);
			// With no reminder set, this call compares against now plus one minute and stores that
			// value as the reminder date.
			if (date_reminder == 0) {
				date_reminder = System.currentTimeMillis()+(1*60*1000);
				editor.putLong("date_reminder", date_reminder);
			}
			editor.commit();
			
			
			// A count of 1 shows the prompt even before the reminder time. Otherwise it shows only
			// once the current time reaches the stored reminder.
			if (launch_count==1) {
				result = true;
			} else {
				if (System.currentTimeMillis() < date_reminder) {
					result = false;
				} else {
					result = true;			
				}
			}			
		}
		
		return result;
	}
}
