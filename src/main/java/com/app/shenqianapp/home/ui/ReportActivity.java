/*
 * Collects a report against one target: a reason picked from a radio group, a free-text
 * explanation and up to five pictures, then sends them through the presenter. start puts the
 * target id into the intent, and initData reads it and turns the top bar's right-hand text into
 * the submit button. The picture grid ends in an "add" footer cell. Picker results rebuild the
 * grid, and taps on the cells go to the delete and edit handlers. After the presenter reports the
 * submission in onReportSubmitted, each picture is uploaded. onPictureSent counts the replies
 * until every picture is in, then complete closes the screen.
 */
package com.app.shenqianapp.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.shenqianapp.R;
import com.app.shenqianapp.adapter.GridFileAdapter;
import com.app.shenqianapp.appointment.ui.ReleaseDateActivity;
import com.app.shenqianapp.base.BaseActivity;
import com.app.shenqianapp.entity.FileBean;
import com.app.shenqianapp.mine.ui.EditPicActivity;
import com.app.shenqianapp.presenter.user.ImageReportPresenter;
import com.app.shenqianapp.view.user.UserBlockView;
import com.app.shenqianapp.widget.GridSpacingItemDecoration;
import com.app.shenqianapp.widget.LoadingDialogManager;
import com.app.shenqianapp.widget.TopBarView;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import aop.click.aspect.AspectRunner;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The activity serves as the presenter's view and also listens for footer clicks and grid cell
 * clicks, so all user and presenter events land in this one class.
 */
public class ReportActivity extends BaseActivity<ImageReportPresenter>
        implements UserBlockView, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.top_view)
    TopBarView mTopView;
    @BindView(R.id.account_tv)
    TextView mAccountTv;
    @BindView(R.id.pic_list)
    RecyclerView mPicList;
    @BindView(R.id.report_group)
    RadioGroup mReportGroup;
    @BindView(R.id.explain_et)
    EditText mExplainEt;
    /**
     * Target id read from the intent; 0 means none was given, and the submit tap then does
     * nothing.
     */
    private long reportId;
    private GridFileAdapter adapter;
    private View footerView;
    /**
     * Last selection returned by the picker, handed back to it on the next pick and shrunk along
     * with the grid on delete; null until the first pick.
     */
    private List<LocalMedia> selectedMedia;
    /**
     * Cap on pictures: when the selection reaches 5, the add footer is removed so no more can be
     * chosen.
     */
    private final int maxPicCount = 5;
    private static final String REPORT_ID_KEY = "reportid";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void handleIntent(Intent intent) {
        presenter = new ImageReportPresenter(this,this);
    }

    @Override
    public void onReportSubmitted(long reportId) {
        // With no pictures no upload reply would ever arrive, so the screen completes at once;
        // otherwise completion waits for onPictureSent.
        List<FileBean> data = adapter.getData();
        if (data.size() > 0) {
            for (FileBean file : data) {
                // One upload per picture, each tagged with the id passed to this callback rather
                // than the field, and read from the file's real path.
                presenter.sendImage(String.valueOf(reportId), new File(file.getReal_path()));
            }
        }else {
            complete();
        }
    }

    @Override
    public void onPictureSent() {
        // Finishes only when the count matches the grid size, e.g. with 3 pictures the third reply
        // makes 3 == 3 and calls complete.
        uploadedCount++;
        if (uploadedCount == adapter.getData().size()) {
            complete();
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
        // Also dismisses the loading dialog, so a failure message does not leave the dialog
        // showing.
        LoadingDialogManager.getInstance().dismiss();
    }

    private void complete(){
        ToastUtils.showShort("提交成功！");
        hideLoading();
        finish();
    }

    /**
     * The id travels under REPORT_ID_KEY and is read back in initData, defaulting to 0 if absent.
     */
    public static void start(Context context,long reportId){
        context.startActivity(new Intent(context,ReportActivity.class).putExtra(REPORT_ID_KEY,reportId));
    }

    /**
     * Number of pictures whose upload has been confirmed; it only grows.
     */
    private int uploadedCount = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 188 is handled; a cancelled pick leaves the
        // grid as it was.
        if (resultCode == RESULT_OK && requestCode == 188) {
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            if (selectedMedia != null && selectedMedia.size() > 0) {
                // At exactly 5 pictures the add cell goes away; below that one footer is ensured,
                // and the count check keeps a second copy from being added.
                if (selectedMedia.size() == maxPicCount) {
                    adapter.removeAllFooterView();
                } else {
                    if (adapter.getFooterLayoutCount() == 0) {
                        adapter.addFooterView(footerView);
                    }
                }
                // The picker returns the whole selection, not just new picks, so the grid is
                // cleared and refilled rather than appended to.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                for (LocalMedia localMedia :selectedMedia ) {
                    // Uses the compressed file when the picker produced one, otherwise the
                    // original path.
                    if (localMedia.isCompressed()) {
                        adapter.addData(new FileBean(localMedia.getCompressPath(),0));
                    } else {
                        adapter.addData(new FileBean(localMedia.getPath(),0));
                    }
                }

            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        reportId = getIntent().getLongExtra(REPORT_ID_KEY,0);
        mAccountTv.setText(Html.fromHtml("如果你在最近3天曾在示例平台向她支付过<font color='#EB667E'>查看社交账号/相册/红包</font>费用，则我们核实举报后，系统将自动向你退回消费金额。"));
        mTopView.setRightTvClick(view -> {
            if (reportId != 0) {
                // The reason sent is the label text of the checked radio button.
                RadioButton checked = findViewById(mReportGroup.getCheckedRadioButtonId());
                presenter.submitReport(reportId, checked.getText().toString(),mExplainEt.getText().toString());
            }
        });

        // The footer is added once here and laid out as a flow item, so it takes one cell of the
        // grid like a picture instead of a full-width row.
        adapter = new GridFileAdapter(new ArrayList<>(), false,true);
        //点击添加选择文件图片
        footerView = View.inflate(this, R.layout.view_date_footer, null);
        footerView.setOnClickListener(this);
        adapter.addFooterView(footerView);
        adapter.setFooterViewAsFlow(true);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        // Three columns with 4 dp gaps between cells.
        mPicList.setLayoutManager(new GridLayoutManager(this, 3));
        mPicList.addItemDecoration(new GridSpacingItemDecoration(3, ConvertUtils.dp2px(4.0F), false));
        mPicList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // The tap on the add footer is wrapped with this activity, the view and a join point and
        // handed to AspectRunner's aroundClick, which decides whether the click goes ahead.
        AspectRunner.aspectOf().aroundClick(new ReportClickInterceptor(new Object[]{this, v, Factory.makeJP(onClickStaticPart, this, this, v)}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Static description of onClick(View), built once and reused for every click.
     */
    private static final JoinPoint.StaticPart onClickStaticPart = new Factory("ReportActivity.java", ReportActivity.class).makeSJP("method-execution", "1", "onClick", "com.app.shenqianapp.home.ui.ReportActivity", "android.view.View", "v", "", "void", 191);

    /**
     * Opens the picker with the current selection and the cap of 5.
     */
    void pickPictures(View v) {
        // Passes the current selection so the picker opens with it checked.
        ReleaseDateActivity.selectPictures(this, selectedMedia, maxPicCount);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Removes the same position from both the selection and the grid so the two lists stay
        // aligned; e.g. deleting one of 5 pictures leaves 4 and brings the add cell back.
        selectedMedia.remove(position);
        adapter.remove(position);
        if (selectedMedia.size() < maxPicCount) {
            if (this.adapter.getFooterLayoutCount() == 0) {
                this.adapter.addFooterView(footerView);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the editor with the whole picture list and the tapped position.
        EditPicActivity.launch(this, adapter.getData(), position, 2, 0);
    }

    @Override
    public void hideLoading() {
        // The dialog is a shared singleton, so this dismisses whatever showLoading opened.
        LoadingDialogManager.getInstance().dismiss();
    }

    @Override
    public void showLoading() {
        LoadingDialogManager.getInstance().show(this);
    }
}
