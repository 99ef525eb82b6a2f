/*
 * Connects MineFragment to the views of its inflated layout through Butter Knife helpers, and
 * routes their clicks to the fragment. The constructor looks up each required view by id and
 * stores 17 of them in fields of the fragment. It gives 21 views a debouncing click listener that
 * forwards to mineFragment.viewClick, and keeps those 21 views in this object's own fields.
 * unbind, called once after construction, uses those kept references to null the fragment fields
 * and detach every listener. A second call to unbind throws.
 */
package com.app.shenqianapp.mine.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shenqianapp.R;
import com.app.shenqianapp.widget.MyRecyclerView;
import com.app.shenqianapp.widget.TopBarView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind. unbind uses it as its only "still bound" flag.
     */
    private MineFragment target;
    /**
     * These fields hold every view that got a click listener. That includes the 14 views from
     * privacy_title onward, which have no fragment field, so this binding is the only place unbind
     * can reach them to clear their listeners.
     */
    private View viewUserHead;
    private View viewUsefulLife;
    private View viewBalance;
    private View viewAuthTitle;
    private View viewBindWechatTitle;
    private View viewVisitorsLayout;
    private View viewFeedbackLayout;
    private View viewPrivacyTitle;
    private View viewUploadPhoto;
    private View viewMyComment;
    private View viewMyAppointment;
    private View viewMyLike;
    private View viewBlacklist;
    private View viewRecover;
    private View viewSettingLayout;
    private View viewExtensionTv;
    private View viewFareTv;
    private View viewFriendTv;
    private View viewWorldTv;
    private View viewVersionsLayout;
    private View viewContactCustomerService;

    /**
     * The view argument must be the root of the fragment's inflated layout. Every id below is
     * looked up under it. findRequiredView throws IllegalStateException, quoting the description
     * string, if an id is absent. castView throws if the view is not of the requested class. A
     * layout edit that drops or retypes any of these ids therefore fails here, instead of leaving
     * a null field.
     */
    @UiThread
    public MineFragment_ViewBinding(MineFragment mineFragment, View view) {
        this.target = mineFragment;
        // findRequiredViewAsType does the lookup and the cast in one step. It is used for views
        // that need only a field and no listener.
        mineFragment.mTopView = Utils.findRequiredViewAsType(view, R.id.top_view, "field 'mTopView'", TopBarView.class);
        // Views that are both a field and a click target are looked up once, cast into the
        // fragment field, then kept in viewUserHead so the listener can be detached later. The
        // description string only feeds the error message.
        View userHead = Utils.findRequiredView(view, R.id.user_head, "field 'mHeadView' and method 'viewClick'");
        mineFragment.mHeadView = Utils.castView(userHead, R.id.user_head, "field 'mHeadView'", ImageView.class);
        this.viewUserHead = userHead;
        // DebouncingOnClickListener drops taps that arrive before the main thread has run again,
        // so a quick double tap reaches viewClick only once.
        userHead.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor calls the same viewClick and passes the
                // tapped view, so viewClick can tell the sources apart only by v.getId().
                mineFragment.viewClick(v);
            }
        });
        mineFragment.mCity = Utils.findRequiredViewAsType(view, R.id.city, "field 'mCity'", TextView.class);
        mineFragment.mAge = Utils.findRequiredViewAsType(view, R.id.age, "field 'mAge'", TextView.class);
        mineFragment.mJob = Utils.findRequiredViewAsType(view, R.id.job, "field 'mJob'", TextView.class);
        mineFragment.mRange = Utils.findRequiredViewAsType(view, R.id.range, "field 'mRange'", TextView.class);
        mineFragment.mVipTitle = Utils.findRequiredViewAsType(view, R.id.vip_title, "field 'mVipTitle'", TextView.class);
        View usefulLife = Utils.findRequiredView(view, R.id.useful_life, "field 'mVipLife' and method 'viewClick'");
        mineFragment.mVipLife = Utils.castView(usefulLife, R.id.useful_life, "field 'mVipLife'", TextView.class);
        this.viewUsefulLife = usefulLife;
        usefulLife.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.viewClick(v);
            }
        });
        View balance = Utils.findRequiredView(view, R.id.balance, "field 'mBalance' and method 'viewClick'");
        mineFragment.mBalance = Utils.castView(balance, R.id.balance, "field 'mBalance'", TextView.class);
        this.viewBalance = balance;
        balance.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.viewClick(v);
            }
        });
        // The field and id names differ here: mNumRead is filled from R.id.burn_explain.
        mineFragment.mNumRead = Utils.findRequiredViewAsType(view, R.id.burn_explain, "field 'mNumRead'", TextView.class);
        // The layout element for album_list must be MyRecyclerView or a subclass, or the cast
        // throws.
        mineFragment.mAlbumList = Utils.findRequiredViewAsType(view, R.id.album_list, "field 'mAlbumList'", MyRecyclerView.class);
        View authTitle = Utils.findRequiredView(view, R.id.auth_title, "field 'mAuthTitle' and method 'viewClick'");
        mineFragment.mAuthTitle = Utils.castView(authTitle, R.id.auth_title, "field 'mAuthTitle'", TextView.class);
        this.viewAuthTitle = authTitle;
        authTitle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.viewClick(v);
            }
        });
        mineFragment.mVisitors = Utils.findRequiredViewAsType(view, R.id.visitors_text, "field 'mVisitors'", TextView.class);
        mineFragment.mVersionsTv = Utils.findRequiredViewAsType(view, R.id.versions_tv, "field 'mVersionsTv'", TextView.class);
        View bindWechatTitle = Utils.findRequiredView(view, R.id.bind_wechat_title, "field 'bind_wechat_title' and method 'viewClick'");
        mineFragment.bind_wechat_title = Utils.castView(bindWechatTitle, R.id.bind_wechat_title, "field 'bind_wechat_title'", TextView.class);
        this.viewBindWechatTitle = bindWechatTitle;
        bindWechatTitle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.viewClick(v);
            }
        });
        // visitors_layout and feedback_layout are cast to ConstraintLayout, so changing the root
        // type of either row in the layout makes binding fail.
        View visitorsLayout = Utils.findRequiredView(view, R.id.visitors_layout, "field 'visitors_layout' and method 'viewClick'");
        mineFragment.visitors_layout = Utils.castView(visitorsLayout, R.id.visitors_layout, "field 'visitors_layout'", ConstraintLayout.class);
        this.viewVisitorsLayout = visitorsLayout;
        visitorsLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.viewClick(v);
            }
        });
        View feedbackLayout = Utils.findRequiredView(view, R.id.feedback_layout, "field 'feedback_layout' and method 'viewClick'");
        mineFragment.feedback_layout = Utils.castView(feedbackLayout, R.id.feedback_layout, "field 'feedback_layout'", ConstraintLayout.class);
        this.viewFeedbackLayout = feedbackLayout;
        feedbackLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.viewClick(v);
            }
        });
        // From here on, the views are click targets only. They get no fragment field, and the
        // description names only the method.
        View privacyTitle = Utils.findRequiredView(view, R.id.privacy_title, "method 'viewClick'");
        this.viewPrivacyTitle = privacyTitle;
        privacyTitle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.viewClick(v);
            }
        });
        View uploadPhoto = Utils.findRequiredView(view, R.id.upload_photo, "method 'viewClick'");
        this.viewUploadPhoto = uploadPhoto;
        uploadPhoto.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.viewClick(v);
            }
        });
        View myComment = Utils.findRequiredView(view, R.id.my_comment, "method 'viewClick'");
        this.viewMyComment = myComment;
        myComment.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.viewClick(v);
            }
        });
        View myAppointment = Utils.findRequiredView(view, R.id.my_appointment, "method 'viewClick'");
        this.viewMyAppointment = myAppointment;
        myAppointment.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.viewClick(v);
            }
        });
        View myLike = Utils.findRequiredView(view, R.id.my_like, "method 'viewClick'");
        this.viewMyLike = myLike;
        myLike.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.viewClick(v);
            }
        });
        View blacklist = Utils.findRequiredView(view, R.id.blacklist, "method 'viewClick'");
        this.viewBlacklist = blacklist;
        blacklist.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.viewClick(v);
            }
        });
        View recover = Utils.findRequiredView(view, R.id.recover, "method 'viewClick'");
        this.viewRecover = recover;
        recover.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.viewClick(v);
            }
        });
        View settingLayout = Utils.findRequiredView(view, R.id.setting_layout, "method 'viewClick'");
        this.viewSettingLayout = settingLayout;
        settingLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.viewClick(v);
            }
        });
        View extensionTv = Utils.findRequiredView(view, R.id.extension_tv, "method 'viewClick'");
        this.viewExtensionTv = extensionTv;
        extensionTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.viewClick(v);
            }
        });
        View fareTv = Utils.findRequiredView(view, R.id.fare_tv, "method 'viewClick'");
        this.viewFareTv = fareTv;
        fareTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.viewClick(v);
            }
        });
        View friendTv = Utils.findRequiredView(view, R.id.friend_tv, "method 'viewClick'");
        this.viewFriendTv = friendTv;
        friendTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.viewClick(v);
            }
        });
        View worldTv = Utils.findRequiredView(view, R.id.world_tv, "method 'viewClick'");
        this.viewWorldTv = worldTv;
        worldTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.viewClick(v);
            }
        });
        View versionsLayout = Utils.findRequiredView(view, R.id.versions_layout, "method 'viewClick'");
        this.viewVersionsLayout = versionsLayout;
        versionsLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.viewClick(v);
            }
        });
        View contactCustomerService = Utils.findRequiredView(view, R.id.contact_customer_service, "method 'viewClick'");
        this.viewContactCustomerService = contactCustomerService;
        contactCustomerService.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.viewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment mineFragment = this.target;
        if (mineFragment != null) {
            // target is nulled before anything else, so any later call falls through to the throw
            // below.
            this.target = null;
            // After this, code in the fragment that reads these fields gets null instead of views
            // from the torn-down layout.
            mineFragment.mTopView = null;
            mineFragment.mHeadView = null;
            mineFragment.mCity = null;
            mineFragment.mAge = null;
            mineFragment.mJob = null;
            mineFragment.mRange = null;
            mineFragment.mVipTitle = null;
            mineFragment.mVipLife = null;
            mineFragment.mBalance = null;
            mineFragment.mNumRead = null;
            mineFragment.mAlbumList = null;
            mineFragment.mAuthTitle = null;
            mineFragment.mVisitors = null;
            mineFragment.mVersionsTv = null;
            mineFragment.bind_wechat_title = null;
            mineFragment.visitors_layout = null;
            mineFragment.feedback_layout = null;
            // Setting the listener to null drops the anonymous listener, and with it that
            // listener's reference to mineFragment.
            this.viewUserHead.setOnClickListener(null);
            this.viewUserHead = null;
            this.viewUsefulLife.setOnClickListener(null);
            this.viewUsefulLife = null;
            this.viewBalance.setOnClickListener(null);
            this.viewBalance = null;
            this.viewAuthTitle.setOnClickListener(null);
            this.viewAuthTitle = null;
            this.viewBindWechatTitle.setOnClickListener(null);
            this.viewBindWechatTitle = null;
            this.viewVisitorsLayout.setOnClickListener(null);
            this.viewVisitorsLayout = null;
            this.viewFeedbackLayout.setOnClickListener(null);
            this.viewFeedbackLayout = null;
            this.viewPrivacyTitle.setOnClickListener(null);
            this.viewPrivacyTitle = null;
            this.viewUploadPhoto.setOnClickListener(null);
            this.viewUploadPhoto = null;
            this.viewMyComment.setOnClickListener(null);
            this.viewMyComment = null;
            this.viewMyAppointment.setOnClickListener(null);
            this.viewMyAppointment = null;
            this.viewMyLike.setOnClickListener(null);
            this.viewMyLike = null;
            this.viewBlacklist.setOnClickListener(null);
            this.viewBlacklist = null;
            this.viewRecover.setOnClickListener(null);
            this.viewRecover = null;
            this.viewSettingLayout.setOnClickListener(null);
            this.viewSettingLayout = null;
            this.viewExtensionTv.setOnClickListener(null);
            this.viewExtensionTv = null;
            this.viewFareTv.setOnClickListener(null);
            this.viewFareTv = null;
            this.viewFriendTv.setOnClickListener(null);
            this.viewFriendTv = null;
            this.viewWorldTv.setOnClickListener(null);
            this.viewWorldTv = null;
            this.viewVersionsLayout.setOnClickListener(null);
            this.viewVersionsLayout = null;
            this.viewContactCustomerService.setOnClickListener(null);
            this.viewContactCustomerService = null;
            return;
        }
        // Reached only when target is already null, meaning unbind has already run once.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
