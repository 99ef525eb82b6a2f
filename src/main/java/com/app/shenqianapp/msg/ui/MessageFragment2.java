package com.app.shenqianapp.msg.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.shenqianapp.R;
import com.app.shenqianapp.utils.ReminderItem;
import com.app.shenqianapp.utils.ReminderManager;
import com.app.shenqianapp.utils.UserManager;
import com.google.android.material.tabs.TabLayout;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.SystemMessageService;

public class MessageFragment2 extends Fragment implements ReminderManager.ReminderListener {
    final int tabCount = 2;
    private String[] tabTitles = {"聊天","系统消息"};

    private TabsAdapter tabsAdapter;
    private TabLayout tabLayout;
    private SystemMsgFragment systemMsgFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message, container, false);
        tabLayout = rootView.findViewById(R.id.msg_tab);
        ViewPager viewPager = rootView.findViewById(R.id.msg_vp);
        tabsAdapter = new TabsAdapter(getChildFragmentManager());
        tabsAdapter.setTitles(tabTitles);
        viewPager.setAdapter(tabsAdapter);
        viewPager.setOffscreenPageLimit(tabCount);
        tabLayout.setupWithViewPager(viewPager);
        // 注册消息提醒
        setReminderListening(true);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tabView = tabsAdapter.createTabView(i);
            tabLayout.getTabAt(i).setCustomView(tabView);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView title = tab.getCustomView().findViewById(R.id.tv_tab_title);
                title.setTextColor(getResources().getColor(R.color.colorPrimary));

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView title = tab.getCustomView().findViewById(R.id.tv_tab_title);
                title.setTextColor(getResources().getColor(R.color.tabTextColor));

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        updateUnreadDots();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setReminderListening(false);
    }

    public void updateUnreadDots() {
        int systemMessageCount = NIMClient.getService(SystemMessageService.class).querySystemMessageUnreadCountBlock();

       boolean isFollow = UserManager.isApplySwitchSet()||UserManager.isCommentSwitchOn()||UserManager.isPraiseSwitchSet();
        TextView chatTabDot = tabLayout.getTabAt(0).getCustomView().findViewById(R.id.iv_tab_red);
        TextView systemTabDot = tabLayout.getTabAt(1).getCustomView().findViewById(R.id.iv_tab_red);
        if(systemMessageCount>0){
            chatTabDot.setVisibility(View.VISIBLE);
        }else chatTabDot.setVisibility(View.GONE);
        if(isFollow){
            systemTabDot.setVisibility(View.VISIBLE);
        }else systemTabDot.setVisibility(View.GONE);

    }

    @Override
    public void onItemChanged(ReminderItem item) {
        updateUnreadDots();

        if (systemMsgFragment != null) {
            systemMsgFragment.updateReminderDots();
        }
    }

    private void setReminderListening(boolean register) {
        if (register) {
            ReminderManager.getInstance().addListener(this);
        } else {
            ReminderManager.getInstance().removeListener(this);
        }
    }

    public class TabsAdapter extends FragmentStatePagerAdapter {
        Fragment[] fragments = new Fragment[tabCount];
        String[] titles;

        TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 1:
                    if (fragments[position] == null) {
                        systemMsgFragment = new SystemMsgFragment();
                        fragments[position] = systemMsgFragment;
                    }
                    break;
                default:
                    if (fragments[position] == null) {
                        fragments[position] = new SessionListFragment();
                    }
                    break;
            }
            return fragments[position];
        }

        public Fragment getFragment(int pos) {
            return fragments[pos];
        }

        public View createTabView(int position) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.view_dot, null);
            TextView title = v.findViewById(R.id.tv_tab_title);

            if (position == 0)
                title.setTextColor(getResources().getColor(R.color.colorPrimary));
            title.setText(titles[position]);
            return v;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles == null ? "" : titles[position];
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        void setTitles(String[] titles) {
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return tabCount;
        }
    }


}
