/*
 * Displays the image whose Uri came as the launching intent's data, and on confirm returns
 * RESULT_OK with that same intent, so the caller gets the Uri back through getData.
 */
package com.linecorp.linesticker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;

import com.linecorp.linesticker.BaseActivity;
import com.linecorp.linesticker.R;

public class SettingImageConfirmActivity extends BaseActivity implements OnClickListener {

	private ImageView	imageView;
	private Button		confirmButton;

	private void showImage() {
		Intent intent = this.getIntent();
		// Without a data Uri the image view stays empty, but the confirm button still returns a
		// result.
		if (intent != null && intent.getData() != null) {
			imageView.setImageURI(intent.getData());
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_confirm_btn:
			// Handing back the incoming intent unchanged returns the same Uri that was shown.
			this.setResult(RESULT_OK, this.getIntent());
			finish();
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_setting_image_confirm);
		imageView = (ImageView) findViewById(R.id.setting_image);
		confirmButton = (Button) findViewById(R.id.setting_confirm_btn);
		confirmButton.setOnClickListener(this);
		showImage();
	}

}
