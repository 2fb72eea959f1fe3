/*
 * Shows the installed app version, an optional update link and three legal documents. onCreate
 * binds the back button, the version button and the three document rows to this activity as their
 * one click listener, then calls showVersionInfo. showVersionInfo appends the installed version
 * name and checks the intent extras to decide whether the version button offers an update. Only
 * when both market_version and market_app_link are non-empty is the button enabled and marketLink
 * stored. onClick routes each view id to its handler, and openMarketLink does nothing while
 * marketLink is empty.
 */
package com.linecorp.linesticker.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.linecorp.linesticker.BaseActivity;
import com.linecorp.linesticker.R;

import jp.quatenex.common.android.notice.NoticeBoard;
import jp.quatenex.common.android.notice.NoticeContext;
import jp.quatenex.common.android.notice.model.ServiceType;

public class AppInfoActivity extends BaseActivity implements View.OnClickListener {

    private View backButton;
    private TextView currentVersionView;
    private Button lastVersionButton;
    // gotoTerms
    private View termsView;
    // gotoPrivacy
    private View privacyView;
    // gotoLegal
    private View legalNoticeView;
    
    private String marketLink;

    private void showVersionInfo() {
        try {
            // The version name is appended to the label text from the layout; if the package
            // lookup fails, the label keeps only that text.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            currentVersionView.append(" " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Intent intent = getIntent();
        if (intent != null) {
        	String marketVersion = intent.getStringExtra("market_version");
        	String marketAppLink = intent.getStringExtra("market_app_link");
        	
        	// Both extras are required. With only one present, the button shows the already-latest
        	// message and stays disabled.
        	if (!TextUtils.isEmpty(marketVersion) && !TextUtils.isEmpty(marketAppLink)) {
        		lastVersionButton.setEnabled(true);
        		lastVersionButton.setTypeface(Typeface.DEFAULT_BOLD);
        		
        		marketLink = marketAppLink;
        		lastVersionButton.setText(R.string.MORE_UPDATE_VERSION_MSG);
        		lastVersionButton.append(" " + marketVersion);
        	} else {
        		lastVersionButton.setEnabled(false);
        		lastVersionButton.setText(R.string.MORE_APPINFO_VERSION_LATEST);
        	}
        } else {
        	lastVersionButton.setEnabled(false);
    		lastVersionButton.setText(R.string.MORE_APPINFO_VERSION_LATEST);
        }
    }

    private void closeActivity() {
        finish();
    }
    
    /**
     * Tries the supplied link first. If no app can handle it, retries with a market: URI built
     * from this app's own package name, and if that also fails it only logs the error.
     */
    private void openMarketLink() {
    	if (!TextUtils.isEmpty(marketLink)) {
            String appPackageName = getPackageName();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketLink));
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe2) {
                    Log.e("AppInfoActivity", "no android market");
                    anfe2.printStackTrace();
                }
            }
        }
    }
    
	/**
	 * Each of the three document methods sets the same app id and service type before showing, so
	 * the notice context is configured whichever document is opened first; the methods differ only
	 * in the document key.
	 */
	private void showTerms(){
		NoticeContext.setAppId("line_stickers");
		NoticeContext.setServiceType(ServiceType.LINE3RD);
		NoticeBoard.showDocument("terms", "line_stickers_Terms");
	}
	
	private void showPrivacy(){
		NoticeContext.setAppId("line_stickers");
		NoticeContext.setServiceType(ServiceType.LINE3RD);
		NoticeBoard.showDocument("terms", "line_stickers_Privacy");
	}
	
	private void showLegalNotice(){
		NoticeContext.setAppId("line_stickers");
		NoticeContext.setServiceType(ServiceType.LINE3RD);
		NoticeBoard.showDocument("terms", "line_stickers_Legal");
	}

    @Override
    public void onClick(View v) {
        // Ids not listed here take no action.
        switch (v.getId()) {
            case R.id.setting_back:
                closeActivity();
                break;
                
            case R.id.app_info_version_last:
            	openMarketLink();
            	break;

            case R.id.app_info_terms:
            	showTerms();
            	break;
            	
            case R.id.app_info_privacy:
            	showPrivacy();
            	break;
            	
            case R.id.app_info_legal_notice:
            	showLegalNotice();
            	break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_app_info);

        backButton = findViewById(R.id.setting_back);
        backButton.setOnClickListener(this);
        currentVersionView = (TextView) findViewById(R.id.app_info_version_current);
        lastVersionButton = (Button) findViewById(R.id.app_info_version_last);
        lastVersionButton.setOnClickListener(this);
        
        termsView = findViewById(R.id.app_info_terms);
        termsView.setOnClickListener(this);
        
        privacyView = findViewById(R.id.app_info_privacy);
        privacyView.setOnClickListener(this);
        
        legalNoticeView = findViewById(R.id.app_info_legal_notice);
        legalNoticeView.setOnClickListener(this);
        
        showVersionInfo();
    }

}
