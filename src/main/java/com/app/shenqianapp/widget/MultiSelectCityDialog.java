/*
 * A full-screen dialog for picking up to maxCount cities from a two-level province and city list,
 * with a horizontal strip of the cities picked so far. The dialog and its adapters share the
 * province beans, so the selected flags set here are what the adapters draw. A province tap swaps
 * the city list to that province's cities. A city tap toggles the city, and the pick goes to the
 * callback once the count reaches maxCount or on the confirm button. A maxCount of 1 sends the
 * tapped city at once.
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
import com.app.shenqianapp.adapter.SelectedCityAdapter;
import com.app.shenqianapp.entity.ParentBean;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MultiSelectCityDialog extends Dialog implements BaseQuickAdapter.OnItemClickListener {
    private String title;
    private BottomCirTraDialog.BottomSelectCallback listener;
    private Context context;
    private int maxCount;

    RecyclerView provinceList;
    RecyclerView cityList;
    RecyclerView selectedList;
    SelectProvinceAdapter provinceAdapter;
    SelectCityAdapter cityAdapter;
    SelectedCityAdapter selectedAdapter;

    List<ParentBean> provinces;
    /**
     * Holds the picked city beans in tap order. These are the same objects as in the province
     * lists, so identity comparisons find them.
     */
    List<ParentBean.SelectBean> selectedCities = new ArrayList<>();


    public MultiSelectCityDialog(Activity context, String title, BottomCirTraDialog.BottomSelectCallback listener,
                                 List<ParentBean> provinces, int maxCount) {
        super(context, R.style.whiteFrameWindowStyle);
        this.context = context;
        this.listener = listener;
        this.provinces = provinces;
        // The initializer of selectedProvince runs before this line even though it is declared
        // below, so this marks province 0. An empty provinces list throws here.
        provinces.get(selectedProvince).setSelected(true);
        this.maxCount = maxCount;
        setCanceledOnTouchOutside(true);
        this.title = title;
    }

    private int selectedProvince = 0;

    private void initViews() {
        TopBarView topBar = findViewById(R.id.top_view);
        topBar.setTitle(title);
        topBar.setLeftIvClick(v -> cancel());
        findViewById(R.id.confirm_btn).setOnClickListener(v -> {
            // Confirming with nothing picked only shows a toast and keeps the dialog open.
            if (selectedCities.size() > 0) {
                listener.onSelected(selectedCities);
                cancel();
            } else ToastUtils.showShort("请选择城市");
        });

        provinceList = findViewById(R.id.province_list);
        cityList = findViewById(R.id.city_list);
        selectedList = findViewById(R.id.selected_list);

        provinceAdapter = new SelectProvinceAdapter(provinces);
        cityAdapter = new SelectCityAdapter(provinces.get(selectedProvince).getCity());
        // The strip adapter is built over selectedCities, so later changes to that list appear
        // after a notify call.
        selectedAdapter = new SelectedCityAdapter(selectedCities);


        provinceAdapter.setOnItemClickListener(this);
        cityAdapter.setOnItemClickListener(this);
        selectedAdapter.setOnItemClickListener(this);

        provinceList.setLayoutManager(new LinearLayoutManager(context));
        cityList.setLayoutManager(new LinearLayoutManager(context));
        provinceList.addItemDecoration(new SimplePaddingDecoration(1));
        cityList.addItemDecoration(new SimplePaddingDecoration(1));

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectedList.setLayoutManager(manager);

        provinceList.setAdapter(provinceAdapter);
        cityList.setAdapter(cityAdapter);
        selectedList.setAdapter(selectedAdapter);
    }

    /**
     * initViews has to run after setContentView, because its findViewById calls need the inflated
     * layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_select_city, null);
        this.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            // Moves the window down by the full display height and makes it fill the screen, with
            // the slide animation style set below.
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
        if (adapter == provinceAdapter) {
            // The old and new flags change, and both rows are refreshed, before selectedProvince
            // moves. Tapping the current province clears the flag and sets it again.
            provinces.get(selectedProvince).setSelected(false);
            provinces.get(position).setSelected(true);
            adapter.notifyItemChanged(selectedProvince);
            adapter.notifyItemChanged(position);
            selectedProvince = position;

            ParentBean item = (ParentBean) adapter.getData().get(position);
            cityAdapter.setNewData(item.getCity());
        } else if (adapter == cityAdapter) {
            ParentBean.SelectBean item = provinces.get(selectedProvince).getCity().get(position);
            if (item.isSelected()) {
                item.setSelected(false);
                selectedCities.remove(item);
                cityAdapter.notifyItemChanged(position);
                selectedAdapter.notifyDataSetChanged();
            } else if (selectedCities.size() == maxCount) {
                ToastUtils.showShort(String.format(Locale.CHINA, "最多选择%d个城市", maxCount));
            } else {
                // With a single-city limit, the tapped city goes straight to the callback in a new
                // one-element list and is never flagged or added to selectedCities.
                if (maxCount == 1) {
                    List<ParentBean.SelectBean> result = new ArrayList<>();
                    result.add(provinces.get(selectedProvince).getCity().get(position));
                    listener.onSelected(result);
                    cancel();
                } else {
                    provinces.get(selectedProvince).getCity().get(position).setSelected(true);
                    selectedCities.add(provinces.get(selectedProvince).getCity().get(position));
                    cityAdapter.notifyItemChanged(position);
                    selectedAdapter.notifyDataSetChanged();

                    // Example: with maxCount 3 and two cities picked, a third tap makes the size
                    // 3, so the three cities are sent and the dialog closes without confirm.
                    if (selectedCities.size() == maxCount) {
                        listener.onSelected(selectedCities);
                        cancel();
                    }
                }
            }
        } else if (adapter == selectedAdapter) {
            // The city may belong to a province that is not shown, so its flag is cleared by an
            // identity search over all provinces, and the whole city list is then redrawn.
            unselectCity(selectedCities.get(position));
            cityAdapter.notifyDataSetChanged();
            selectedAdapter.remove(position);
        }

    }

    /**
     * Compares with == and stops at the first match. A bean not found in any province is left
     * unchanged.
     */
    private void unselectCity(ParentBean.SelectBean cityBean) {
        for (int i = 0; i < provinces.size(); i++) {
            for (ParentBean.SelectBean city : provinces.get(i).getCity()) {
                if (city == cityBean) {
                    cityBean.setSelected(false);
                    return;
                }
            }
        }
    }

    public interface OnCitiesSelectedListener {
        void onSelected(List<ParentBean.SelectBean> selectBeans);
    }
}
