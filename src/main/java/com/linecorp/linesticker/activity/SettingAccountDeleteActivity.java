/*
 * Shows an account-deletion screen whose delete button stays disabled until a confirmation
 * checkbox is ticked, and then posts a delete request to the server. onCreate wires the back
 * control, the checkbox and the button to this activity as their listener. onCheckedChanged keeps
 * the button's enabled state and bold type in step with the checkbox. onClick sends the button to
 * deleteAccount, which shows a progress dialog and queues an encrypted POST whose success and
 * error listeners both receive that dialog.
 */
package com.linecorp.linesticker.activity;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.linecorp.linesticker.BaseActivity;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.model.UserNameModel;
import com.linecorp.linesticker.network.EncryptedGsonRequest;
import com.linecorp.linesticker.network.RequestManager;
import com.linecorp.linesticker.ui.SimpleProgressDialog;
import com.linecorp.linesticker.util.ApiUrls;
import com.linecorp.linesticker.util.AppUtils;

public class SettingAccountDeleteActivity extends BaseActivity implements OnClickListener, OnCheckedChangeListener {

	private View backButton;
	private CheckBox confirmCheckBox;
	private Button deleteConfirmButton;

	private void closeActivity() {
		finish();
	}

	// 계정 삭제
	private void deleteAccount() {
		// The dialog is handed to both listeners below; nothing in this method dismisses it.
		SimpleProgressDialog progressDialog = new SimpleProgressDialog(this);
		progressDialog.show();

		String url = ApiUrls.ACCOUNT_DELETE;
		EncryptedGsonRequest<UserNameModel> request = new EncryptedGsonRequest<UserNameModel>(Method.POST, url, UserNameModel.class,
				new SettingAccountDeleteSuccessListener(this, progressDialog), new SettingAccountDeleteErrorListener(this, progressDialog));
		// The Volley tag lets the queue cancel this request together with others carrying the
		// activity's request tag.
		request.setTag(getRequestTag());
		RequestManager.addToRequestQueue(request);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
	  // The button is usable only while the box is ticked, and bold type marks that state.
	  deleteConfirmButton.setEnabled(isChecked);
	  if (isChecked)
	  	deleteConfirmButton.setTypeface(Typeface.DEFAULT_BOLD);
	  else
	    deleteConfirmButton.setTypeface(Typeface.DEFAULT);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_back:
			closeActivity();
			break;
		case R.id.setting_delete_confirm_btn:
			deleteAccount();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_account_delete);

		backButton = findViewById(R.id.setting_back);
		backButton.setOnClickListener(this);

		confirmCheckBox = (CheckBox) findViewById(R.id.setting_confirm_checkbox);
		confirmCheckBox.setOnCheckedChangeListener(this);
    // Ticks off the box explicitly, but setChecked only notifies the listener on a change, so the
    // button is also disabled separately below.
    confirmCheckBox.setChecked(false);

		deleteConfirmButton = (Button) findViewById(R.id.setting_delete_confirm_btn);
		deleteConfirmButton.setOnClickListener(this);
		deleteConfirmButton.setEnabled(false);

		TextView textView1 = (TextView) findViewById(R.id.ls_img_circle_1);
		// The bullet's side is 5 dp in pixels; setCompoundDrawables draws with the drawable's own
		// bounds, so they must be set first or the bullet has zero size.
		int pixel = AppUtils.dpToPx(getApplicationContext(), 5.0f);
		Drawable circle = getResources().getDrawable(R.drawable.ls_img_circle);
		circle.setBounds(0, 0, pixel, pixel);
		textView1.setCompoundDrawables(circle, null, null, null);
		TextView textView2 = (TextView) findViewById(R.id.ls_img_circle_2);
		// The same Drawable instance, with the same bounds, is shared by both text views.
		textView2.setCompoundDrawables(circle, null, null, null);
	}

}
