/*
 * Builds the slide-out menu: the user's avatar and nickname, plus entries for the profile page,
 * the notice board, help, app info and settings. Once the activity exists, it asks the notice
 * library for the new-notice count and the latest app info. MenuNoticeListener and
 * AppVersionListener answer later, may show the two new markers, and may store the market version
 * and link. Clicks go through onClick to one opener per entry, and the profile and settings
 * openers also close the host's drawer.
 */
package com.linecorp.linesticker.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.activity.AppInfoActivity;
import com.linecorp.linesticker.activity.MainActivity;
import com.linecorp.linesticker.activity.MyPageActivity;
import com.linecorp.linesticker.activity.SettingActivity;
import com.linecorp.linesticker.network.RequestManager;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.IntentKeys;

import jp.quatenex.common.android.notice.NoticeContext;
import jp.quatenex.common.android.notice.NoticeManager;
import jp.quatenex.common.android.notice.model.ServiceType;

public class MenuSlideFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = MenuSlideFragment.class.getSimpleName();
    private NetworkImageView avatarView;
    private TextView userNameView;
    /**
     * noticeNewIcon and infoNewIcon are package-private so that the two result listeners can show
     * them.
     */
    ImageView noticeNewIcon;
    ImageView infoNewIcon;

    private Gson gson;

    protected com.android.volley.toolbox.ImageLoader volleyQueue;
    /**
     * marketVersion and marketAppLink stay null until AppVersionListener finds a newer version.
     * Only then does openAppInfo pass them on.
     */
    String marketVersion;
    String marketAppLink;

    /**
     * Both markers are hidden before their requests are sent, so a marker becomes visible only
     * when a listener's result turns it on.
     */
    private void initProfileAndNotices() {
        avatarView.setRoundCornerImage(true);
        String accessToken = AppUtils.getProfileImageUrl();
        AppUtils.loadProfileImage(volleyQueue, avatarView, AppUtils.getProfileImageUrl());
        userNameView.setText(AppUtils.getNickname());
        noticeNewIcon.setVisibility(View.INVISIBLE);

        // The app id and service type are set again before each NoticeManager call in this class,
        // including in openNotice and openHelp.
        NoticeContext.setAppId("line_stickers");
        NoticeContext.setServiceType(ServiceType.LINE3RD);
        NoticeManager.requestNewCount("notice", new MenuNoticeListener(this));
        infoNewIcon.setVisibility(View.INVISIBLE);
        NoticeManager.requestAppInfo(new AppVersionListener(this));
    }

    private void openNotice() {
        // The marker is hidden as soon as the board is opened.
        noticeNewIcon.setVisibility(View.INVISIBLE);
        NoticeContext.setAppId("line_stickers");
        NoticeContext.setServiceType(ServiceType.LINE3RD);
        NoticeManager.showBoard("notice");
    }

    private void openMyPage() {
        Intent intent = new Intent();
        // Passes the current user's id, nickname and avatar URL as AppUtils returns them when the
        // entry is tapped.
        intent.putExtra(IntentKeys.USER_ID, AppUtils.getSuid());
        intent.putExtra(IntentKeys.USER_NAME, AppUtils.getNickname());
        intent.putExtra(IntentKeys.AVATAR_URL, AppUtils.getProfileImageUrl());
        intent.setClass(getActivity(), MyPageActivity.class);
        getActivity().startActivity(intent);
        // The drawer is closed after the activity starts, so the menu is shut when the user comes
        // back.
        closeDrawer();
    }

    private void openHelp() {
        NoticeContext.setAppId("line_stickers");
        NoticeContext.setServiceType(ServiceType.LINE3RD);
        NoticeManager.showBoard("help");
    }

    private void openAppInfo() {
        Intent intent = new Intent(getActivity(), AppInfoActivity.class);
        // TextUtils.isEmpty is true for both null and "", so both extras are left out until a
        // newer version has been recorded.
        if (!TextUtils.isEmpty(marketVersion)) {
            intent.putExtra("market_version", marketVersion);
            intent.putExtra("market_app_link", marketAppLink);
        }
        getActivity().startActivity(intent);
    }

    private void openSettings() {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        // Started from the host activity, so the result with request code 12 goes to that
        // activity's onActivityResult, not to this fragment's.
        getActivity().startActivityForResult(intent, 12);
        closeDrawer();
    }

    /**
     * Requires the host to be MainActivity. Any other host makes the cast throw
     * ClassCastException.
     */
    private void closeDrawer() {
        ((MainActivity) getActivity()).getDrawerLayout().closeDrawer(((MainActivity) getActivity()).getMenuContainer());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_menu_slide, null);
        gson = new GsonBuilder().create();
        // volleyQueue holds the image loader that RequestManager returns, and the avatar is loaded
        // with it.
        volleyQueue = RequestManager.getImageLoader();
        avatarView = (NetworkImageView) rootView.findViewById(R.id.fragment_menu_slide_avatar);
        userNameView = (TextView) rootView.findViewById(R.id.fragment_menu_slide_user_name);
        View userContainer = rootView.findViewById(R.id.fragment_menu_slide_user_container);
        View noticeContainer = rootView.findViewById(R.id.fragment_menu_slide_notice_container);
        View helpContainer = rootView.findViewById(R.id.fragment_menu_slide_help_container);
        View infoContainer = rootView.findViewById(R.id.fragment_menu_slide_info_container);
        View settingContainer = rootView.findViewById(R.id.fragment_menu_slide_setting_container);
        noticeNewIcon = (ImageView) rootView.findViewById(R.id.fragment_menu_slide_notice_new);
        infoNewIcon = (ImageView) rootView.findViewById(R.id.fragment_menu_slide_info_new);

        // All five entries share this fragment as their click listener, and onClick tells them
        // apart by view id.
        userContainer.setOnClickListener(this);
        noticeContainer.setOnClickListener(this);
        helpContainer.setOnClickListener(this);
        infoContainer.setOnClickListener(this);
        settingContainer.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views this call uses have already been found.
        initProfileAndNotices();
    }

    /**
     * Reloads the avatar and name each time onResume() runs, so they follow changes made on other
     * screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppUtils.loadProfileImage(volleyQueue, avatarView, AppUtils.getProfileImageUrl());
        userNameView.setText(AppUtils.getNickname());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.fragment_menu_slide_user_container:
            openMyPage();
            break;
        case R.id.fragment_menu_slide_notice_container:
            openNotice();
            break;
        case R.id.fragment_menu_slide_help_container:
            openHelp();
            break;
        case R.id.fragment_menu_slide_info_container:
            openAppInfo();
            break;
        case R.id.fragment_menu_slide_setting_container:
            openSettings();
            break;
        default:
            break;
        }

    }
}
