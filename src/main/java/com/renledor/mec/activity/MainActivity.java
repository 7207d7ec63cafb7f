/*
 * Hosts the main three-tab screen after making sure a session exists. It may register the FCM
 * token, builds question, history and alert fragments in a CustomViewPager with custom
 * SmartTabLayout tabs, and reads the starting tab, a sub-tab and an FCM Data payload from the
 * intent for fragments to fetch. Tab titles are colored by position, and the alerts tab carries a
 * mark plus an app icon badge driven by Pref.getTotalPush. Back presses are offered to the current
 * fragment first.
 */
package com.renledor.mec.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.renledor.mec.R;
import com.renledor.mec.fcm.Data;
import com.renledor.mec.fragement.AlertFragment;
import com.renledor.mec.fragement.BaseFragment;
import com.renledor.mec.fragement.HistoriqueFragment;
import com.renledor.mec.fragement.QuestionFragment;
import com.renledor.mec.global.Constant;
import com.renledor.mec.global.Pref;
import com.renledor.mec.global.Utils;
import com.renledor.mec.helper.CustomViewPager;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MainActivity extends BaseActivity implements SmartTabLayout.TabProvider {


    @BindView(R.id.viewpagertab)
    SmartTabLayout viewPagerTab;
    @BindView(R.id.viewpager)
    CustomViewPager viewPager;

    private Pref pref;
    private FragmentPagerItemAdapter adapter;
    /**
     * Sub-tab index from the launching intent, 0 by default; fragments read it through
     * getSubPosition.
     */
    private int subPosition = 0;
    /**
     * Null unless the launching intent carried PARAM_DATA.
     */
    public Data fcmData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_main);

        super.onCreate(savedInstanceState);

        // Without a session the login screen replaces this one, and no tab is built.
        if (ifNeedLogin()) {
            // Returning here leaves every bound field, pref and adapter null, which the null
            // checks in setIndicator, removeIndicator and enableSwipe rely on.
            return;
        }

        ButterKnife.bind(this);

        pref = new Pref(mContext);


        // The token is sent only while Pref reports the device as not yet registered.
        if (isSession() && !pref.isFCMDeviceRegistered()) {
            sendTokenToApi(pref.getFCMDeviceToken());
        }

        viewPagerTab = findViewById(R.id.viewpagertab);
        // The custom tab provider must be set before setViewPager, since that call builds the tabs
        // through createTabView.
        viewPagerTab.setCustomTabView(this);
        // The add order fixes positions 0 questions, 1 history, 2 alerts, which createTabView,
        // onPageSelected and reloadAlertIndicator all hard-code.
        adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(R.string.question, QuestionFragment.class)
                .add(R.string.historique, HistoriqueFragment.class)
                .add(R.string.alerts, AlertFragment.class)
                .create());
        viewPager.setAdapter(adapter);
        // Keeps every page alive: with 3 pages the limit is 2, so swiping from the first to the
        // last tab destroys no fragment; a single page still gets a limit of 1.
        viewPager.setOffscreenPageLimit(adapter.getCount() > 1 ? adapter.getCount() - 1 : 1);

        viewPagerTab.setViewPager(viewPager);

        int position = 0;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing keys fall back to 0, the questions tab.
            position = bundle.getInt(Constant.PARAM_TAB, 0);
            subPosition = bundle.getInt(Constant.PARAM_SUB_TAB, 0);
            fcmData = bundle.getParcelable(Constant.PARAM_DATA);
        }

        viewPager.setCurrentItem(position);

        // The page listener is attached only after setCurrentItem, so the starting tab's title is
        // colored here by hand from BaseFragment.getColor.
        TextView text = viewPagerTab.getTabAt(position).findViewById(R.id.text);
        text.setTextColor(Utils.getColor(mContext, BaseFragment.getColor(position)));

        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Every tab other than the selected one is reset to the accent color.
                for (int i =0; i<viewPager.getChildCount(); i++){
                    TextView text  = viewPagerTab.getTabAt(i).findViewById(R.id.text);
                    if (i == position) {

                        int color;

                        // Position 0 is green, 1 purple, 2 light blue; any other position throws.
                        switch (position) {
                            case 0:
                                color = R.color.green;
                                break;
                            case 1:
                                color = R.color.purple;
                                break;
                            case 2:
                                color = R.color.light_blue;
                                break;
                            default:
                                throw new IllegalStateException("Invalid position: " + position);
                        }
                        text.setTextColor(Utils.getColor(mContext, color));

                        // Selecting the alerts tab refreshes its mark and the icon badge from the
                        // stored push count.
                        if (position==2){
                            reloadAlertIndicator();
                        }

                    } else {
                        text.setTextColor(Utils.getColor(mContext, R.color.accent));
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the field null, later setIndicator and removeIndicator calls return without
        // touching views.
        viewPagerTab = null;
    }

    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        // attachToRoot is false; the returned view is handed back for the tab strip to add.
        View tab = LayoutInflater.from(container.getContext()).inflate(R.layout.custom_tab, container, false);
        TextView text = tab.findViewById(R.id.text);
        View mark = tab.findViewById(R.id.mark);

        // Tab 0 keeps the layout's own mark; tabs 1 and 2 get colored mark backgrounds, and the
        // alerts mark is made visible only when the stored push count is above 0.
        switch (position) {
            case 0:
                text.setText(Utils.getString(mContext, R.string.question));
                break;
            case 1:
                text.setText(Utils.getString(mContext, R.string.historique));
                mark.setBackground(Utils.getMarkBackground(mContext, R.color.purple));
                break;
            case 2:
                text.setText(Utils.getString(mContext, R.string.alerts));
                mark.setBackground(Utils.getMarkBackground(mContext, R.color.light_blue));
                if (pref.getTotalPush()>0) {
                    mark.setVisibility(View.VISIBLE);
                }
                break;
            default:
                throw new IllegalStateException("Invalid position: " + position);
        }

        return tab;
    }

    /**
     * position must be an existing tab index, 0 to 2.
     */
    public void setIndicator(int position) {
        if (viewPagerTab == null)
            return;
        View mark = viewPagerTab.getTabAt(position).findViewById(R.id.mark);
        Utils.fadeIn(mark);
    }

    public void removeIndicator(int position) {
        if (viewPagerTab == null)
            return;
        View mark = viewPagerTab.getTabAt(position).findViewById(R.id.mark);
        Utils.fadeOut(mark);
    }

    /**
     * Any exception from the pager yields 0, the first tab.
     */
    public int getCurrentPosition() {
        int position = 0;
        try {
            position = viewPager.getCurrentItem();
        } catch (Exception e) {
        }

        return position;
    }

    public int getSubPosition() {
        return subPosition;
    }

    @Override
    public void onBackPressed() {

        // If the page is not a BaseFragment (a null page included) or its onBackPressed returns
        // false, the activity performs the default back action.
        Fragment currentFragment = adapter.getPage(viewPager.getCurrentItem());

        if (!(currentFragment instanceof BaseFragment) || !((BaseFragment) currentFragment).onBackPressed()) {
            super.onBackPressed();
        }
    }

    public void enableSwipe(boolean enabled) {
        // viewPager is null when onCreate returned early for login, so the call is then skipped.
        if (viewPager != null) {
            viewPager.setPagingEnabled(enabled);
        }
    }

    /**
     * With a stored push count of 3 the alerts mark fades in and the icon badge shows 3; with 0
     * the mark fades out and the badge is removed. Exceptions are swallowed, leaving mark and
     * badge as they were.
     */
    public void reloadAlertIndicator() {


        try {
            if (pref.getTotalPush() > 0) {
                setIndicator(2);
                ShortcutBadger.applyCount(mContext, pref.getTotalPush());
            } else {
                removeIndicator(2);
                ShortcutBadger.removeCount(mContext);
            }
        } catch (Exception e ) {}
    }

    /**
     * Uses getCurrentPosition, so a failing pager lookup falls back to the first page.
     */
    public Fragment getCurrentFragment() {
        return adapter.getPage(getCurrentPosition());
    }
}
