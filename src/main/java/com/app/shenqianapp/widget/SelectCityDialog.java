/*
 * A full-screen dialog for picking a single city from a two-level province and city list. The
 * dialog and its adapters share the province beans, and a province tap moves the selected flag and
 * swaps the city list. A city tap ends the dialog: that city goes to the callback as a one-element
 * list and the dialog cancels. This makes the shared layout's confirm bar unnecessary, so it is
 * hidden.
 */
package com.app.shenqianapp.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.shenqianapp.R;
import com.app.shenqianapp.adapter.SelectCityAdapter;
import com.app.shenqianapp.adapter.SelectProvinceAdapter;
import com.app.shenqianapp.entity.ParentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectCityDialog extends Dialog implements BaseQuickAdapter.OnItemClickListener {
    private String title;
    private BottomCirTraDialog.BottomSelectCallback listener;
    private Context context;

    private RecyclerView provinceList;
    private RecyclerView cityList;
    private SelectProvinceAdapter provinceAdapter;
    private SelectCityAdapter cityAdapter;

    private List<ParentBean> provinces;


    public SelectCityDialog(Activity context, String title, BottomCirTraDialog.BottomSelectCallback listener, List<ParentBean> provinces) {
        super(context, R.style.whiteFrameWindowStyle);
        this.context = context;
        this.listener = listener;
        this.provinces = provinces;
        // Marks the first province as the one shown. This assumes selectedProvince starts at 0,
        // which its initializer sets before this line runs. An empty provinces list throws here.
        provinces.get(0).setSelected(true);
        setCanceledOnTouchOutside(true);
        this.title = title;
    }

    /**
     * Index of the province whose cities are listed. Only onItemClick changes it.
     */
    private int selectedProvince = 0;

    private void initViews() {
        TopBarView topBar = findViewById(R.id.top_view);
        topBar.setTitle(title);
        topBar.setLeftIvClick(v -> cancel());
        // A single city tap finishes the choice, so the confirm bar from the shared layout is
        // hidden.
        findViewById(R.id.confirm_layout).setVisibility(View.GONE);
        provinceList = findViewById(R.id.province_list);
        cityList = findViewById(R.id.city_list);

        provinceAdapter = new SelectProvinceAdapter(provinces);
        cityAdapter = new SelectCityAdapter(provinces.get(selectedProvince).getCity());

        provinceAdapter.setOnItemClickListener(this);
        cityAdapter.setOnItemClickListener(this);

        provinceList.setLayoutManager(new LinearLayoutManager(context));
        cityList.setLayoutManager(new LinearLayoutManager(context));
        provinceList.addItemDecoration(new SimplePaddingDecoration(1));
        cityList.addItemDecoration(new SimplePaddingDecoration(1));
        provinceList.setAdapter(provinceAdapter);
        cityList.setAdapter(cityAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_select_city, null);
        this.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Moves the window down by the full display height and makes it fill the screen, with the
        // slide animation style below.
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = context.getResources().getDisplayMetrics().heightPixels;
            //动画
            dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            this.onWindowAttributesChanged(lp);
        }
        initViews();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clearing the old flag, setting the new one and refreshing both rows happens before
        // selectedProvince moves, because the old index is needed to find the row to redraw.
        if (adapter == provinceAdapter) {
            provinces.get(selectedProvince).setSelected(false);
            provinces.get(position).setSelected(true);
            adapter.notifyItemChanged(selectedProvince);
            adapter.notifyItemChanged(position);
            selectedProvince = position;

            ParentBean item = (ParentBean) adapter.getData().get(position);
            cityAdapter.setNewData(item.getCity());
        } else if (adapter == cityAdapter) {
            // The city is read from the current province's list, which is the list cityAdapter
            // shows after the last setNewData.
            ParentBean.SelectBean item = provinces.get(selectedProvince).getCity().get(position);
            List<ParentBean.SelectBean> result = new ArrayList<>();
            result.add(item);
            if (listener != null) {
                listener.onSelected(result);
            }
            // Cancels whether or not a listener is set, so a tap with no listener closes the
            // dialog and returns nothing.
            cancel();
        }

    }

    public interface OnCitySelectedListener {
        void onSelected(List<ParentBean.SelectBean> selectBeans);
    }
}
