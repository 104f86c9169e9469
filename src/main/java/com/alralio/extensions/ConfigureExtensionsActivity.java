package com.alralio.extensions;

import android.os.Bundle;

import com.bradero.ui.activity.MindMeActivity;

/**
 * The screen that manages the chosen extensions (drawer, settings and the alarm wizard open it).
 */
public class ConfigureExtensionsActivity extends MindMeActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new ConfigureExtensionsFragment()).commit();
		}
	}
}
