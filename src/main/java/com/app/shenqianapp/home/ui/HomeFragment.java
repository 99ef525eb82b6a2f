/*
 * Builds the home screen: a top bar with a city picker, a search button and a gender toggle, two
 * banner images, and a three-tab pager of HomePageFragment pages. City and gender choices are kept
 * in public static fields and announced over EventBus as EventBean codes 102 and 101, so other
 * code reads the statics after each event. The fragment registers with EventBus in onCreateView
 * and unregisters in onDestroy. It shows the activity banner when code 200001 arrives.
 */
package com.app.shenqianapp.home.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.shenqianapp.R;
import com.app.shenqianapp.entity.EventBean;
import com.app.shenqianapp.entity.ParentBean;
import com.app.shenqianapp.mine.ui.MineFragment;
import com.app.shenqianapp.utils.GsonUtils;
import com.app.shenqianapp.utils.UserManager;
import com.app.shenqianapp.widget.MultiSelectCityDialog;
import com.app.shenqianapp.widget.TopBarView;
import com.blankj.utilcode.util.ResourceUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends Fragment {
    /**
     * Must match the adapter's cache length and the tabTitles length (3), because getItem and
     * getPageTitle index both arrays directly.
     */
    final int pageCount = 3;
    private String[] tabTitles = new String[]{"附近","新注册","认证"};
    /**
     * Empty when the nearby entry is picked; otherwise holds the joined names from the city
     * dialog.
     */
    public static String selectedCity = "";
    private ImageView inviteImage;
    private ImageView activityImage;
    /**
     * After onCreateView, this and genderFilterFlag always hold opposite values: either 1 and 0,
     * or 0 and 1.
     */
    public static int genderFilter = 0;
    public static int genderFilterFlag;
    /**
     * This and provinceList are built lazily on the first title tap and reused afterwards.
     */
    private MultiSelectCityDialog cityPicker;
    private List<ParentBean> provinceList;

    Activity hostActivity;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException for a non-Activity context; hostActivity backs the
        // dialog, resources and intents below.
        hostActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home,container,false);
        TabLayout homeTab = rootView.findViewById(R.id.home_tab);
        ViewPager homeVp = rootView.findViewById(R.id.home_vp);
        TopBarView topView = rootView.findViewById(R.id.top_view);
        EventBus.getDefault().register(this);
        inviteImage = rootView.findViewById(R.id.home_invite_img);
        activityImage = rootView.findViewById(R.id.home_huodong_img);
        // The banner is made visible here only when the saved notice has activity status 1; event
        // 200001 can reveal it later.
        if (UserManager.getSavedNotice() != null && UserManager.getSavedNotice().getActivitstatus() == 1) {
            activityImage.setVisibility(View.VISIBLE);
        }

        // Logged-in users with gender 1 get invite_icon; everyone else keeps the layout's image.
        if (UserManager.isLoggedIn() && UserManager.getCurrentUser().getGender() == 1) {
            inviteImage.setImageResource(R.mipmap.invite_icon);
        }

        inviteImage.setOnClickListener(new InviteClickListener(this));
        activityImage.setOnClickListener(new ActivityBannerClickListener(this));

        topView.setOnTitleClick(v -> {
            // province.json is parsed only once; a nearby province holding one nearby city is
            // inserted at index 0 so it is the first choice.
            if (provinceList == null) {
                String stringCity = ResourceUtils.readAssets2String("province.json");
                provinceList = GsonUtils.parseJsonArray(stringCity, ParentBean.class);
                ParentBean nearbyProvince = new ParentBean(hostActivity.getResources().getString(R.string.nearby));
                ParentBean.SelectBean nearbyCity = new ParentBean.SelectBean(hostActivity.getResources().getString(R.string.nearby));
                List<ParentBean.SelectBean> list = new ArrayList<>();
                list.add(nearbyCity);
                nearbyProvince.setCity(list);
                provinceList.add(0,nearbyProvince);
            }

            // Created only on the first tap with the list built above, then reused on later taps.
            if(cityPicker == null){
                cityPicker = new MultiSelectCityDialog(hostActivity, hostActivity.getResources().getString(R.string.range),
                selectionResults -> {
                        if (selectionResults != null) {
                            String selected = MineFragment.joinSelectNames(selectionResults);
                            // A pick equal to the current title changes nothing and posts no
                            // event.
                            if (!topView.getTitleText().equals(selected)) {
                                topView.setTitle(selected);

                                // Picking nearby clears selectedCity to ""; any other pick stores
                                // the joined names. Either way the value is set before 102 is
                                // posted, so subscribers see the new city.
                                if (hostActivity.getResources().getString(R.string.nearby).equals(selected)) {
                                    selectedCity = "";
                                } else {
                                    selectedCity = selected;
                                }
                                EventBus.getDefault().post(new EventBean(102));
                            }
                        }
                    }, provinceList,1);
            }
            cityPicker.show();
        });
        topView.setLeftIvClick(v -> {
            startActivity(new Intent(hostActivity, SearchActivity.class));
        });
        topView.setLeftSecIvClick( v-> {
                // Each tap flips between the two states, swaps the icon and posts 101.
                if (genderFilter == 0) {
                    genderFilter = 1;
                    genderFilterFlag = 0;
                    topView.setLeftSecIv(getActivity().getResources().getDrawable(R.mipmap.home_nav_man));
                    EventBus.getDefault().post(new EventBean(101));
                } else if (genderFilter == 1) {
                    genderFilter = 0;
                    genderFilterFlag = 1;
                    topView.setLeftSecIv(getActivity().getResources().getDrawable(R.mipmap.home_nav_more));
                    EventBus.getDefault().post(new EventBean(101));
                }
        });

        // The starting filter is the opposite of the user's own gender: gender 0 gives filter 1
        // and flag 0, while any other gender, or no login, gives filter 0 and flag 1.
        if (UserManager.isLoggedIn()) {
            genderFilter = UserManager.getCurrentUser().getGender();
            if (genderFilter == 0) {//查询男性
                genderFilter = 1;
                genderFilterFlag = 0;
            } else {
                genderFilter = 0;
                genderFilterFlag = 1;
            }
        } else {
            genderFilter = 0;
            genderFilterFlag = 1;
        }
        // The icon follows the state just set: 0 shows home_nav_more and 1 shows home_nav_man.
        if (genderFilter == 0) {
            topView.setLeftSecIv(getActivity().getResources().getDrawable(R.mipmap.home_nav_more));
        } else if (genderFilter == 1) {
            topView.setLeftSecIv(getActivity().getResources().getDrawable(R.mipmap.home_nav_man));
        }

        HomePagerAdapter adapter = new HomePagerAdapter(getFragmentManager());
        adapter.setTitles(this.tabTitles);
        homeVp.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page retained once it has been created.
        homeVp.setOffscreenPageLimit(3);
        homeTab.setupWithViewPager(homeVp);

        return rootView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        int what = event.what;
        // Only code 200001 is handled; every other event is ignored.
        if (what == 200001) {
            activityImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds one fragment per tab and creates each one the first time it is requested.
     */
    public class HomePagerAdapter extends FragmentPagerAdapter {
        Fragment[] fragmentCache;
        String[] tabTitles;

        HomePagerAdapter(FragmentManager fm) {
            super(fm);
            // Three empty slots, one per page, so position must stay within 0..2.
            fragmentCache = new Fragment[]{null, null, null};
        }

        @Override
        public Fragment getItem(int position) {
            // Reuses the cached page, so repeated calls for a position return the same instance.
            if(fragmentCache[position] == null){
                fragmentCache[position] = HomePageFragment.newInstance(position);
            }
            return fragmentCache[position];
        }

        /**
         * Returns null for a page that getItem has not yet been asked for.
         */
        public Fragment getCachedFragment(int position) {
            return fragmentCache[position];
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Until setTitles is called, every tab title is empty.
            return tabTitles == null ? "" : tabTitles[position];
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        void setTitles(String[] tabTitles) {
            this.tabTitles = tabTitles;
        }

    }

}
