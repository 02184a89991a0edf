/*
 * Shows one fixed layout as a screen, with no state or behavior of its own.
 */
package com.sample.app.panorama;

import android.app.Activity;
import android.os.Bundle;

import com.sample.app.R;

public class Aaaqnw22Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Activity requires this super call before the layout is set; skipping it makes the
		// framework throw.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.panorama_com_szxgke_tyswdt_rioqpf5_activity_aaaqnw22);
	}

}
