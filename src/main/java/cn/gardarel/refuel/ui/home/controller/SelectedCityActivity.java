/*
 * Lets the user pick a city from a list sorted by pinyin, with a letter index bar, a search box
 * and a header row showing the located city. The presenter loads the city list and the device
 * location, answering through citySuccess/cityFailed and locationSuccess/locationFailed.
 * citySuccess fills sourceDateList, the same list handed to the adapter, and attaches the adapter;
 * filterData later pushes sorted subsets to it. Tapping the header, the located city or a list
 * entry writes the choice to mConfig, sets result code 888 and finishes.
 */
package cn.gardarel.refuel.ui.home.controller;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.model.CityBean;
import cn.gardarel.refuel.model.CitySortModel;
import cn.gardarel.refuel.ui.home.adapter.SortAdapter;
import cn.gardarel.refuel.ui.home.persenter.SelectedCityPresenter;
import cn.gardarel.refuel.ui.home.view.ISelectedCityView;
import cn.gardarel.refuel.utils.PinyinComparator;
import cn.gardarel.refuel.utils.PinyinUtils;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.view.SideBar;
import cn.gardarel.refuel.view.TitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectedCityActivity extends BaseMVPActivity<ISelectedCityView, SelectedCityPresenter> implements ISelectedCityView, View.OnClickListener, SortAdapter.CitySelectedListener {

    private ListView sortListView;
    private SideBar sideBar;
    private TextView dialog;
    private SortAdapter adapter;
    private EditText mEtCityName;
    /**
     * The full city list. The adapter gets this same instance at construction, so entries added in
     * citySuccess become its data once it is attached.
     */
    private List<CitySortModel> sourceDateList;

    private TextView currentCity;
    /**
     * Set only in locationSuccess, after any trailing 市 is removed; onCitySelected compares
     * against it.
     */
    private String currentCityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_city);
        initViews();
    }


    /**
     * The adapter must exist before initEvents, because the side bar listener reads it.
     * initHeadView runs before loadLocation so currentCity is set when the location callbacks
     * arrive. The header is also added before setAdapter, which happens later in citySuccess. The
     * side bar stays hidden until cities load.
     */
    private void initViews() {
        TitleView mTitleManagement = new TitleView(this, "搜索城市");
        mTitleManagement.showBackButton();
        mEtCityName = findViewById(R.id.et_search);
        sideBar = findViewById(R.id.sidrbar);
        dialog = findViewById(R.id.dialog);
        sortListView = findViewById(R.id.country_lvcountry);
        sourceDateList = new ArrayList<>();
        adapter = new SortAdapter(this, sourceDateList);
        initDatas();
        initEvents();
        sortListView.addHeaderView(initHeadView());
        appPresenter.loadCity(this);
        appPresenter.loadLocation(this);

        sideBar.setVisibility(View.GONE);
    }

    private void initEvents() {
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // getPositionForSection yields -1 when no entry has that letter. Otherwise the
                // header count is added, since ListView positions include headers; with one header
                // and the first "B" entry at adapter index 5, selection goes to 6.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position + sortListView.getHeaderViewsCount());
                }
            }
        });
        mEtCityName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filtering runs on every keystroke, so clearing the box restores the full list.
                filterData(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initDatas() {
        sideBar.setTextView(dialog);
    }

    /**
     * An empty query yields the whole sourceDateList. Otherwise an entry is kept if its name
     * contains the query, ignoring case, or if its name's pinyin starts with the query, ignoring
     * case. For example, "bei" keeps any name whose pinyin begins with BEI.
     */
    private void filterData(String filterStr) {
        List<CitySortModel> mSortList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            mSortList = sourceDateList;
        } else {
            mSortList.clear();
            for (CitySortModel sortModel : sourceDateList) {
                String name = sortModel.getName();
                if (name.toUpperCase().indexOf(filterStr.toString().toUpperCase()) != -1 || PinyinUtils.getPingYin(name).toUpperCase().startsWith(filterStr.toString().toUpperCase())) {
                    mSortList.add(sortModel);
                }
            }
        }

        // When the query is empty this sorts sourceDateList itself in place, because mSortList is
        // that same list.
        Collections.sort(mSortList, new PinyinComparator());

        adapter.updateListView(mSortList);
    }

    @Override
    protected SelectedCityPresenter createPresenter() {
        return new SelectedCityPresenter();
    }

    /**
     * Flattens the grouped cities into one list and takes each city's index letter from the pinyin
     * of its tag. Only a pinyin that is exactly one uppercase letter A–Z gets sort letters and an
     * index entry; other cities are still listed, without sort letters. Each letter goes into the
     * index once.
     */
    @Override
    public void citySuccess(CityBean dataList) {
        sideBar.setVisibility(View.VISIBLE);
        ArrayList<String> indexString = new ArrayList<>();
        for (int i = 0; i < dataList.getAllCitys().size(); i++) {
            for (int j = 0; j < dataList.getAllCitys().get(i).getCitys().size(); j++) {
                CitySortModel sortModel = new CitySortModel();
                sortModel.setName(dataList.getAllCitys().get(i).getCitys().get(j).getName());
                String pingyin = PinyinUtils.getPingYin(dataList.getAllCitys().get(i).getCitys().get(j).getTag());
                if (pingyin.matches("[A-Z]")) {
                    sortModel.setSortLetters(pingyin.toUpperCase());
                    if(!indexString.contains(pingyin)){
                        indexString.add(pingyin);
                    }
                }
                sourceDateList.add(sortModel);
            }
        }

        // Sorts the index letters alphabetically so the side bar shows A before Z whatever order
        // the data came in.
        Collections.sort(indexString);
        //设置索引控件
        sideBar.setIndexText(indexString);
        Collections.sort(sourceDateList, new PinyinComparator());
        adapter.setOnCitySelectedListener(this);
        // The list has no adapter, and so shows nothing, until this first successful load.
        sortListView.setAdapter(adapter);
    }

    @Override
    public void cityFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void locationSuccess(String city, double lat, double lon) {
        // A located name ending in 市 loses that last character before it is shown and stored.
        if (city.endsWith("市")) {
            city = city.substring(0, city.length() - 1);
        }
        currentCityName = city;
        currentCity.setText(city);
        // The current-city row only becomes clickable after a successful fix, so the failure text
        // is not clickable.
        currentCity.setOnClickListener(this);
    }

    @Override
    public void locationFailed(String msg) {
        currentCity.setText("定位失败，请稍后重试");
    }

    private View initHeadView() {
        View view = getLayoutInflater().inflate(R.layout.select_city_headview, null);
        view.findViewById(R.id.selected_city_auto_total_view).setOnClickListener(this);
        currentCity = view.findViewById(R.id.selected_city_current_city);
        return view;
    }

    /**
     * Both ids take the same path: automatic location with an empty city name, result 888, finish.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selected_city_auto_total_view:
                mConfig.setLocationType(true, "");
                setResult(888);
                finish();
                break;
            case R.id.selected_city_current_city:
                mConfig.setLocationType(true, "");
                setResult(888);
                finish();
                break;
        }
    }

    @Override
    public void onCitySelected(String city) {
        // currentCityName stays null until location succeeds
        if (("" + city).equals(currentCityName)) {
            mConfig.setLocationType(true, "");
        } else {
            mConfig.setLocationType(false, "" + city);
        }
        setResult(888);
        finish();
    }
}
