/*
 * Shows a swipeable, screenshot-blocked gallery of photos passed in as a JSON list, one
 * ReadBurnFragment per page, and lets the current photo's see value be switched between 2 and 0 or
 * the photo be deleted. launch packs the list, start index, picType and masterId into the intent;
 * initData reads them back, configures the top bar by picType and builds the pager adapter;
 * onPageSelected keeps the title counter and checkbox in step with the page. Checkbox changes and
 * confirmed deletions go to the presenter, whose success callbacks update the local state and post
 * EventBean(1001) on EventBus. fileList and the adapter's fragment cache share indices and must be
 * edited together.
 */
package com.app.shenqianapp.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import aop.click.aspect.AspectRunner;
import aop.click.aspect.SingleClick;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BaseActivity;
import com.app.shenqianapp.entity.EventBean;
import com.app.shenqianapp.entity.FileBean;
import com.app.shenqianapp.presenter2.EditPicPresenter;
import com.app.shenqianapp.mvp.view.EditPicView;
import com.app.shenqianapp.utils.GsonUtils;
import com.app.shenqianapp.widget.CustomDialog;
import com.app.shenqianapp.widget.TopBarView;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class EditPicActivity extends BaseActivity<EditPicPresenter> implements EditPicView, ViewPager.OnPageChangeListener {
    @BindView(R.id.top_view)
    TopBarView mTopView;
    @BindView(R.id.burn_check)
    CheckBox mBurnCheck;
    @BindView(R.id.pic_viewpager)
    ViewPager viewPager;
    PicPagerAdapter adapter;
    private List<FileBean> fileList;
    private int picType;
    private long masterId;
    private int currentPosition;

    /**
     * FLAG_SECURE also blanks the window's content in the recent-apps preview, not only in
     * screenshots and recordings.
     */
    @Override
    public void beforeSetContent() {
        // 禁止截屏和录屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Bound to the checkbox, so it also fires when onPageSelected or onDeleteSuccess call
     * setChecked. The two early returns drop any call where the box already matches the page's
     * stored see value. For example, moving to a page whose see is 2 checks the box, and the
     * method returns without a network call. Only a real toggle stores 2 (checked) or 0
     * (unchecked) and sends it to the presenter.
     */
    @OnCheckedChanged(R.id.burn_check)
    void burnCheck(boolean isChecked) {
        if (isChecked && fileList.get(viewPager.getCurrentItem()).getSee() == 2)
            return;
        if (!isChecked && fileList.get(viewPager.getCurrentItem()).getSee() != 2)
            return;
        // The local list is updated before the request is sent, so paging away and back shows the
        // new state without waiting for onSetSuccess.
        fileList.get(currentPosition).setSee(isChecked ? 2 : 0);
        presenter.setPhotoSee(fileList.get(viewPager.getCurrentItem()).getId(), isChecked ? 2 : 0);
    }

    /**
     * Presenter callback after setPhotoSee succeeds; the same EventBean(1001) is also posted after
     * a deletion.
     */
    @Override
    public void onSetSuccess() {
        ToastUtils.showShort("设置成功");
        EventBus.getDefault().post(new EventBean(1001));
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * Deleting the only remaining photo closes the screen instead of leaving an empty pager.
     * Otherwise, the entry at the current index is removed from both fileList and the fragment
     * cache, so each index still maps to the same photo and fragment. Example: with three photos
     * on index 1, the old third photo moves to index 1 and the title becomes 2/2.
     */
    @Override
    public void onDeleteSuccess() {
        ToastUtils.showShort("删除成功");
        if (fileList.size() == 1) {
            finish();
        } else {
            int pos = viewPager.getCurrentItem();
            fileList.remove(pos);
            adapter.removeFragmentAt(pos);
            adapter.notifyDataSetChanged();
            mTopView.setTitle(String.format(Locale.CHINA, "%d/%d", viewPager.getCurrentItem() + 1, fileList.size()));
            // Title and checkbox are set directly from whichever photo now occupies the current
            // index.
            mBurnCheck.setChecked(fileList.get(viewPager.getCurrentItem()).getSee() == 2);
        }
        EventBus.getDefault().post(new EventBean(1001));
    }

    /**
     * The click is handed to AspectRunner's aroundClick with a join point carrying this activity
     * and the view. The static part describing this method is built once per class in
     * onClickStaticPart.
     */
    @OnClick(R.id.pic_viewpager)
    @SingleClick
    public void onClick(View view) {
        AspectRunner.aspectOf().aroundClick(new EditPicClickJoinPoint(new Object[]{this, view, Factory.makeJP(onClickStaticPart, this, this, view)}).linkClosureAndJoinPoint(69648));
    }

    private static final JoinPoint.StaticPart onClickStaticPart = new Factory("EditPicActivity.java", EditPicActivity.class).makeSJP("method-execution", "1", "onClick", "com.app.shenqianapp.mine.ui.EditPicActivity", "android.view.View", "view", "", "void", 120);

    void finishActivity(View view) {
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * currentPosition is kept for burnCheck. The title is 1-based, so index 0 of five photos shows
     * 1/5.
     */
    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        mTopView.setTitle(String.format(Locale.CHINA, "%d/%d", position + 1, fileList.size()));
        mBurnCheck.setChecked(fileList.get(position).getSee() == 2);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_edit_pic;
    }

    @Override
    protected void handleIntent(Intent intent) {
        presenter = new EditPicPresenter(this,this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // picType defaults to 3 when absent. The switch handles only 1 (delete action and checkbox
        // shown) and 2 (both hidden), so any other value sets no title and leaves both as the
        // layout defines them.
        picType = getIntent().getIntExtra("readPicType", 3);
        fileList = GsonUtils.jsonToList(getIntent().getStringExtra("readPic"), FileBean.class);
        int position = getIntent().getIntExtra("readPicPosition", 0);
        // Defaults to 0 when absent; the adapter passes it to every fragment it creates.
        masterId = getIntent().getLongExtra("masterId", 0);
        switch (picType) {
            case 1:
                mTopView.setRightTextVisible(true);
                mBurnCheck.setVisibility(View.VISIBLE);
                // Confirmation uses a non-cancelable dialog. On confirm, it posts EventBean(1) on
                // the RxBus from com.luck.picture.lib and asks the presenter to delete the current
                // page's photo by its id as a string; onDeleteSuccess then updates the pager.
                mTopView.setRightTvClick(view->{
                    new CustomDialog.Builder(this)
                            .setTitle("提示")
                            .setContent("确定删除这张照片吗？")
                            .setPositiveText("确定")
                            .setCancelable(false)
                            .onPositive((dialog, which) -> {
                                com.luck.picture.lib.rxbus2.RxBus.getDefault().post(new EventBean(1));
                                presenter.deletePhoto(String.valueOf(fileList.get(viewPager.getCurrentItem()).getId()));
                            })
                            .show();
                });
                mTopView.setTitle(String.format(Locale.CHINA, "%d/%d", position + 1, fileList.size()));
                break;
            case 2:
                mTopView.setRightTextVisible(false);
                mBurnCheck.setVisibility(View.GONE);
                mTopView.setTitle(String.format(Locale.CHINA, "%d/%d", position + 1, fileList.size()));
                break;
        }
        adapter = new PicPagerAdapter(getSupportFragmentManager(), fileList);
        viewPager.setAdapter(adapter);
        // The adapter must be set before setCurrentItem, otherwise the start index has no pages to
        // select.
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(this);
        // The offscreen limit equals the list size, so the pager keeps every page's fragment alive
        // rather than only its neighbours.
        viewPager.setOffscreenPageLimit(fileList.size());
        currentPosition = position;
        // If the stored see is 2, this fires burnCheck(true), which returns early because the
        // state already matches.
        mBurnCheck.setChecked(fileList.get(position).getSee() == 2);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * The list travels as a JSON string, and initData parses it back into fileList.
     */
    public static void launch(Context context, List<FileBean> files, int position, int picType, long masterId) {
        Intent intent = new Intent(context, EditPicActivity.class);
        intent.putExtra("readPic", GsonUtils.toJsonString(files));
        intent.putExtra("readPicPosition", position);
        intent.putExtra("readPicType", picType);
        intent.putExtra("masterId", masterId);
        context.startActivity(intent);
    }

    /**
     * Creates each page's ReadBurnFragment on first request and keeps it in fragmentCache at the
     * page index, so a repeat request returns the same fragment. Because getItemPosition always
     * returns POSITION_NONE, notifyDataSetChanged re-instantiates every page, which is what lets a
     * deletion shift later fragments down one slot.
     */
    public class PicPagerAdapter extends FragmentStatePagerAdapter {
        private List<FileBean> files;
        Fragment[] fragmentCache = new Fragment[16];

        PicPagerAdapter(FragmentManager fm, List<FileBean> files) {
            super(fm);
            this.files = files;
        }

        @Override
        public Fragment getItem(int position) {
            if (fragmentCache[position] == null) {
                fragmentCache[position] = ReadBurnFragment.newInstance(files.get(position), masterId);
            }
            return fragmentCache[position];
        }

        /**
         * 删除position处缓存的Fragment
         */
        void removeFragmentAt(int position) {
            // ArrayUtils.remove returns a new array one shorter with later entries moved down. For
            // example, removing index 1 from [a, b, c] gives [a, c].
            fragmentCache = (Fragment[]) com.blankj.utilcode.util.ArrayUtils.remove(fragmentCache, position);
        }

        @Override
        public int getCount() {
            return files.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

}
