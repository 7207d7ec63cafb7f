/*
 * Shows the alert pages in a pager under a row of three filter buttons, where page position and
 * button tag share the indices 0, 1 and 2. Public users get a single page and the buttons get no
 * click handling. A button tap selects the button, moves the pager, clears that tab's badge and
 * stored push count, and calls the page's afterFilterBtnClick. A swipe only moves the selection
 * highlight and toggles the activity's swipe. The static isActive flag follows the visibility hint
 * and decides whether a tap clears counts and reloads the activity's indicator. Views are bound in
 * onCreateView, set up in onViewCreated and unbound in onDestroyView.
 */
package com.renledor.mec.fragement;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renledor.mec.R;
import com.renledor.mec.activity.MainActivity;
import com.renledor.mec.global.Pref;
import com.renledor.mec.global.Utils;
import com.renledor.mec.helper.NonSwipeableViewPager;

import java.util.ArrayList;
import java.util.List;

public class AlertFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Static, so it is shared by every instance; setUserVisibleHint sets it and setFilterClicked
     * reads it.
     */
    public static boolean isActive = false;
    public static boolean isVisibleToUser = false;
    @BindView(R.id.pager_alert)
    NonSwipeableViewPager pagerAlert;
    @BindView(R.id.btn_filter_container)
    LinearLayout btnFilterContainer;
    @BindView(R.id.btn_filter_svp)
    LinearLayout btnFilterSVP;
    @BindView(R.id.btn_filter_cc)
    LinearLayout btnFilterCC;
    @BindView(R.id.btn_filter_ef)
    LinearLayout btnFilterEF;


    private Context mContext;

    private Unbinder unbinder;

    private Pref pref;

    AlertPagerAdapter adapter;
    private MainActivity mActivity;

    public AlertFragment() {
        setColor(R.color.light_blue);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because initialize and the click paths use them; the cast throws
        // ClassCastException if the host activity is not a MainActivity.
        mContext = getContext();
        mActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alert, container, false);

        // The Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Initialize view
        initialize();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isActive = true;
            // The hint can come before the view exists, and onVisible needs the adapter and pager
            // that initialize creates.
            if (getView() != null) {
                onVisible();
            }
        }
        else {
            isActive = false;
        }
    }

    public void initialize() {
        pref = new Pref(mContext);

        // For public users no listeners are set and the container is not faded in, so the buttons
        // stay inert.
        if (!mActivity.isUserPublic()) {
            setupClick();

            Utils.fadeIn(btnFilterContainer);
        }

        setupViewPager(pagerAlert);

        // A positive stored push count for tabs 0 and 1 shows their badge; tab 2 is never checked,
        // and setIndicator ignores it anyway.
        if (pref.getPushAlert(0) > 0) {
            setIndicator(0, true);
        }

        if (pref.getPushAlert(1) > 0) {
            setIndicator(1, true);
        }

        // Opens on the tab the activity asks for and takes the same path as a tap, so that tab's
        // badge and count are cleared too.
        setFilterClicked(getFilterButton(mActivity.getSubPosition()));
    }

    public void onVisible() {
        afterBtnClick(getCurrentPosition());
    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new AlertPagerAdapter(getChildFragmentManager());

        adapter.addFragment(new AlertSVPFragment(), Utils.getString(mContext, R.string.informationsvp));
        if (!mActivity.isUserPublic()) {
            adapter.addFragment(new AlertCCFragment(), Utils.getString(mContext, R.string.convention));
            adapter.addFragment(new AlertEFFragment(), Utils.getString(mContext, R.string.échéancier));
        } else {
            pagerAlert.setPadding(0, 0, 0, 0);
        }

        viewPager.setAdapter(adapter);

        // With three pages the limit is 2, so every page stays alive; with one page it is 1.
        int limit = (adapter.getCount() > 1 ? adapter.getCount() - 1 : 1);
        viewPager.setOffscreenPageLimit(limit);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setOnPagerChanged(position);

                // The activity's own swipe is enabled only while the first page is showing.
                if (position == 0)
                    mActivity.enableSwipe(true);
                else
                    mActivity.enableSwipe(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setupClick() {
        btnFilterSVP.setOnClickListener(this);
        btnFilterCC.setOnClickListener(this);
        btnFilterEF.setOnClickListener(this);
    }

    /**
     * The badge is child index 1 of each button; it is orange for tab 0 and blue for tab 1, and
     * position 2 is skipped entirely.
     */
    private void setIndicator(int pos, boolean showing) {
        if (pos != 2) {
            LinearLayout viewGroup = (LinearLayout) getFilterButton(pos);

            if (showing) {
                if (viewGroup.equals(btnFilterSVP)) {
                    viewGroup.getChildAt(1).setBackground(Utils.getMarkBackground(mContext, R.color.orange));
                } else if (viewGroup.equals(btnFilterCC)) {
                    viewGroup.getChildAt(1).setBackground(Utils.getMarkBackground(mContext, R.color.blue));
                }
                viewGroup.getChildAt(1).setVisibility(View.VISIBLE);
            } else {
                viewGroup.getChildAt(1).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.btn_filter_svp:
            case R.id.btn_filter_cc:
            case R.id.btn_filter_ef:
                setFilterClicked(view);
            break;
        }
    }

    /**
     * The button's tag must parse as an integer page index, otherwise Integer.valueOf throws
     * NumberFormatException.
     */
    private void setFilterClicked(View view) {
        resetButtonState();
        view.setSelected(true);
        int pos = Integer.valueOf(view.getTag().toString());
        pagerAlert.setCurrentItem(pos);

        // Clearing is skipped only when this fragment is not active and the activity is on
        // position 2.
        if (isActive || (mActivity.getCurrentPosition() != 2)) {
            setIndicator(pos, false);
            pref.setPushAlert(pos, 0);
        }

        if (isActive)
            mActivity.reloadAlertIndicator();

        afterBtnClick(pos);
    }

    private void afterBtnClick(int position) {
        // getItem falls back to page 0 for an out-of-range position, so the instanceof checks
        // matter: a public user with position 1 gets AlertSVPFragment back, fails the
        // AlertCCFragment check, and nothing is called.
        Fragment fragment = adapter.getItem(position);

        switch (position) {
            case 0:
                if (fragment instanceof AlertSVPFragment)
                    ((AlertSVPFragment) fragment).afterFilterBtnClick();
            break;
            case 1:
                if (fragment instanceof AlertCCFragment)
                    ((AlertCCFragment) fragment).afterFilterBtnClick();
            break;
            case 2:
                if (fragment instanceof AlertEFFragment)
                    ((AlertEFFragment) fragment).afterFilterBtnClick();
            break;
        }
    }

    /**
     * Unlike setFilterClicked, this only moves the highlight; badges, push counts and the page
     * callback are left as they are.
     */
    private void setOnPagerChanged(int position) {
        resetButtonState();
        getFilterButton(position).setSelected(true);
    }

    private View getFilterButton(int position) {
        // Any position outside 0 to 2 yields null.
        return (position == 0 ? btnFilterSVP : (position == 1 ? btnFilterCC : (position == 2 ? btnFilterEF : null)));
    }

    private void resetButtonState() {
        btnFilterSVP.setSelected(false);
        btnFilterCC.setSelected(false);
        btnFilterEF.setSelected(false);
    }

    @Override
    public boolean onBackPressed() {
        // Returns false unless this fragment is visible, has at least one page, and the current
        // page is a BaseFragment that handles the press itself.
        boolean handled = false;

        if (isVisible()) {
            if ((adapter.getCount() != 0) && (getCurrentFragment() instanceof BaseFragment)) {
                handled = ((BaseFragment) getCurrentFragment()).onBackPressed();
            }
        }

        return handled;
    }

    private Fragment getCurrentFragment() {
        return adapter.getItem(getCurrentPosition());
    }

    public int getCurrentPosition() {
        int pos = 0;
        // Any exception here, such as pagerAlert being null after unbinding, makes the method
        // return 0.
        try {
            pos = pagerAlert.getCurrentItem();
        } catch (Exception e) {

        }

        return pos;
    }


    /**
     * Pages and titles are kept in parallel lists in addFragment order, so list index equals page
     * position and filter tag.
     */
    class AlertPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public AlertPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;

            // An out-of-range index falls back to the first page; with an empty list the fallback
            // throws too.
            try {
                fragment = mFragmentList.get(position);
            } catch (Exception e) {
                fragment = mFragmentList.get(0);
            }

            return fragment;
        }

        /**
         * The child fragment manager hands back a page it kept (e.g. after the activity was
         * recreated) without calling getItem, so the list takes the page actually shown.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // set replaces an entry, so the lists never grow here; the position must already have
            // been added through addFragment.
            mFragmentList.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // There is no fallback here, so a position past the titles list throws
            // IndexOutOfBoundsException.
            return mFragmentTitleList.get(position);
        }
    }
}
