package com.app.shenqianapp.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BaseAdapter;
import com.app.shenqianapp.entity.FileBean;
import com.app.shenqianapp.utils.ImageLoader;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 简单图片列表的网格适配器
 */
public class GridFileAdapter extends BaseAdapter<FileBean> {

    /**
     * isMine and deletable are not read when previewOnly is true.
     */
    private boolean isMine;
    private boolean deletable = false;
    private boolean previewOnly = false;

    public GridFileAdapter(@Nullable List<FileBean> data, boolean isMine) {
        super(R.layout.item_grid_photo, data);
        this.isMine = isMine;
    }

    public GridFileAdapter(@Nullable List<FileBean> data, boolean isMine, boolean deletable) {
        super(R.layout.item_grid_photo, data);
        this.isMine = isMine;
        this.deletable = deletable;
    }

    /**
     * Preview-only grid: images are loaded and no overlay or delete views are touched.
     */
    public GridFileAdapter(@Nullable List<FileBean> data) {
        super(R.layout.item_grid_photo, data);
        this.previewOnly = true;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FileBean item) {
        //预览
        if (previewOnly) {
            ImageLoader.loadFallbackImage(item.getReal_path(), (ImageView) helper.getView(R.id.item_img), false);
            return;
        }

        Integer see = item.getSee();
        // A null see is handled like 0, the plain picture.
        switch (see == null ? 0 : see) {
            case 2:
                // Owner sees the mine overlay. Others see other_burn_view while sourceid is 0, and
                // burned_view once it is nonzero.
                helper.setGone(R.id.mine_burn_view, isMine)
                        .setGone(R.id.other_burn_view, !isMine && item.getSourceid() == 0)
                        .setGone(R.id.burned_view, !isMine && item.getSourceid() != 0);
                // Passes !isMine as the last argument, unlike the plain and preview paths, which
                // pass false.
                ImageLoader.loadFallbackImage(item.getReal_path(), (ImageView) helper.getView(R.id.item_img), !isMine);
                // A nonzero sourceid labels the owner's overlay "已焚毁"; otherwise it shows the burn
                // string.
                if (isMine && item.getSourceid() != 0) {
                    helper.setText(R.id.mine_burn_text, "已焚毁");
                } else if (isMine) {
                    helper.setText(R.id.mine_burn_text, mContext.getResources().getString(R.string.burn));
                }
                break;
            case 0:
            case 1:
            default:
                // Hides all burn overlays, because the row may be recycled from a burn item. The
                // delete icon is shown only when deletable. see 1 shows the plain picture too.
                helper.setGone(R.id.mine_burn_view, false)
                        .setGone(R.id.other_burn_view, false)
                        .setGone(R.id.burned_view, false)
                        .setGone(R.id.iv_delete, deletable)
                        .addOnClickListener(R.id.iv_delete);
                ImageLoader.loadFallbackImage(item.getReal_path(), (ImageView) helper.getView(R.id.item_img), false);
                break;
        }
    }
}
