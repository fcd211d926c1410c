/*
 * Shows per-app daily statistics as four switchable line-chart series. A presenter first supplies
 * the app name list. showStatNames then fills the name picker and picks an app id, and loadStats
 * asks for that app's daily records. showStatBeans caches the records per app id and rebuilds the
 * date picker. fillStatLists splits them into date labels and four count lists, which refreshChart
 * draws for whichever tab button is selected. The date text view holds the selected date and is
 * read back through getSelectedDate, while a chart slide shows one point until resetTask restores
 * the summary after three seconds.
 */
package com.quanenia.zealfidolphin.pages.stat;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.base.BaseFragmentForApp;
import com.quanenia.zealfidolphin.databinding.FragmentStatBinding;
import com.quanenia.zealfidolphin.http.model.StatData;

import app.notice.ToastUtils;
import app.di2.ComponentHolder;
import app.login.LogoutEvent;
import app.stat.StatContract;
import app.stat.StatPresenterImpl;
import app.util.AppUtils;
import app.wheel.model.RegionItem;
import app.wheel.picker.RegionPicker;

import app.chart.line.LineChartData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xclcharts.renderer.XEnum;

public class StatFragment extends BaseFragmentForApp implements StatContract.StatView {
    /**
     * Latest value of the drawn series, as text. resetChartView puts it back into the count view
     * after a slide display, and null is shown as an empty string.
     */
    private String selectedValue = null;

    /**
     * Main-thread handler that owns the delayed resetTask, so refreshChart and showSlidePoint can
     * cancel a pending reset before a new one is scheduled.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Posted 3000 ms after a slide so the point display returns to the default summary row.
     */
    private Runnable resetTask = () -> resetChartView();

    /**
     * Converts the counts to doubles in list order and wraps them in one series drawn in colour i.
     * The series has an empty title, widths taken from dimension resources and hidden dots, so
     * only the line shows.
     */
    private LineChartData createSeries(List<Long> list, int i) {
        LinkedList<Double> d = new LinkedList<Double>();
        for (int i1 = 0; i1 < list.size(); i1++) {
            d.add(list.get(i1).doubleValue());
        }
        LineChartData mCurve = new LineChartData("", d, i);
        mCurve.setLineWidth(AppUtils.getDimenPixelSize(_mActivity, R.dimen._1_8dip));
        mCurve.getLinePaint().setStrokeWidth(AppUtils.getDimenPixelSize(_mActivity, R.dimen._1dip));
        mCurve.setDotStyle(XEnum.DotStyle.HIDE);
        return mCurve;
    }


    /**
     * Returns the shown app name, or an empty string if reading the view throws, for example after
     * onDestroyView has set binding to null. Callers treat an empty result as no app chosen yet.
     */
    private String getInputText() {
        try {
            return binding.viewStatScoll.nameSelectTextView.getText().toString();
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Rebuilds the date picker from the cached records of the selected app. It returns early
     * unless an app id, a non-empty record list for it and a shown name are all present.
     */
    private void updateDateSelector() {
        if (TextUtils.isEmpty(selectedAppId)) {
            return;
        }

        List<StatData.StatBean> list = statsByAppId.get(selectedAppId);
        if (list == null || list.size() == 0) {
            return;
        }

        if (TextUtils.isEmpty(getInputText())) {
            return;
        }

        // Created once and then reused, with only its items replaced; reset sets it back to null.
        if (dateSelector == null) {
            dateSelector = new RegionPicker();
        }

        ArrayList<RegionItem> dateList = new ArrayList<RegionItem>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // The last record's date is used as the newest day, just as refreshChart treats the last
        // series entry as the current value.
        String dateStr1 = list.get(list.size() - 1).getDate();
        try {
            // If the shown date is today, it is replaced by the newest record's date, so the
            // selection moves to a date that exists in the records. An empty or unparsable
            // selected date throws here, is printed, and leaves the text unchanged.
            Date date0 = format.parse(getSelectedDate());
            if (date0 != null && DateUtils.isToday(date0.getTime())) {
                setDateText(dateStr1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each non-null record with a non-empty date becomes one picker entry built from its date
        // string.
        for (StatData.StatBean bean : list) {
            if (bean == null || TextUtils.isEmpty(bean.getDate())) {
                continue;
            }
            dateList.add(new RegionItem().withCodeAndName(bean.getDate()));
        }
        dateSelector.setSecondItems(dateList);
        // Preselects the entry for the current selected date in the second column and leaves the
        // other columns unset.
        dateSelector.selectItems(null, getSelectedDate(), null);
        // Re-splits the records so the counters and the chart match the date that may have just
        // changed.
        fillStatLists();
    }

    /**
     * Draws the series for the selected tab: statBtn2 shows userCounts, statBtn3 robotMsgCounts
     * and statBtn4 msgCounts, and any other state falls back to statBtn1 with robotUserCounts. Any
     * exception is printed and leaves the chart as it was.
     */
    private void refreshChart() {
        try {
            // Labels come from fillStatLists, one per non-null record, in record order.
            binding.viewStatScoll.lineChartView.setLabels(dateLabels);
            String selectedName;
            List<Long> selectedList = new ArrayList<>();
            TextView selectBtn = binding.viewStatScoll.statBtn2;

            if (selectBtn != null && selectBtn.isSelected()) {
                selectedName = binding.viewStatScoll.statBtn2.getText().toString();
                selectedList.addAll(userCounts);
            } else if (binding.viewStatScoll.statBtn3 != null && binding.viewStatScoll.statBtn3.isSelected()) {
                selectedName = binding.viewStatScoll.statBtn3.getText().toString();
                selectedList.addAll(robotMsgCounts);
            } else if (binding.viewStatScoll.statBtn4 != null && binding.viewStatScoll.statBtn4.isSelected()) {
                selectedName = binding.viewStatScoll.statBtn4.getText().toString();
                selectedList.addAll(msgCounts);
            } else {
                selectedName = binding.viewStatScoll.statBtn1.getText().toString();
                selectedList.addAll(robotUserCounts);
            }

            try {
                // The current value is the last entry. An empty list throws and is caught, leaving
                // selectedValue null, so the count view shows nothing.
                selectedValue = String.valueOf(selectedList.get(selectedList.size() - 1));
            } catch (Exception e) {
                selectedValue = null;
            }
            binding.viewStatScoll.statSlideCountTv.setText(selectedValue);

            // The sorted copy gives the Y maximum, for example [3, 9, 5] gives 9. If the list is
            // empty, the maximum is 0 and the chart is set to the empty series.
            Long[] list0 = selectedList.toArray(new Long[selectedList.size()]);
            Arrays.sort(list0);
            long max = list0.length == 0 ? 0 : list0[list0.length - 1];

            // The left axis view and the chart get the same maximum so their scales match.
            binding.viewStatScoll.lineChartLeftView.setMaxY(max);
            binding.viewStatScoll.lineChartView.setMaxY(max);
            binding.viewStatScoll.lineChartView.setChartData(buildChartData(selectedList));

            // Cancels a pending reset from an earlier slide so it cannot overwrite the value just
            // drawn.
            uiHandler.removeCallbacks(resetTask);
            // The listener captures the tab name chosen now; switching tabs goes through
            // refreshChart again, which rebinds it.
            binding.viewStatScoll.lineChartView.setOnSlideListener((index, v) -> showSlidePoint(selectedName, index, v));

            binding.viewStatScoll.lineChartLeftView.requestLayout();
            binding.viewStatScoll.lineChartLeftView.invalidate();

            binding.viewStatScoll.lineChartView.requestLayout();
            binding.viewStatScoll.lineChartView.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a freshly loaded app name list. A null or empty list clears the cache and every
     * series, resets the date text to now, selects the first tab and draws an empty chart.
     * Otherwise it rebuilds the name picker and requests records for the selected app, passing
     * loadStat on as the loading flag.
     */
    private void applyStatNames(List<StatData.StatName> list, boolean loadStat) {
        if (list == null || list.size() == 0) {
            stopRefreshing();
            statsByAppId.clear();
            dateLabels.clear();
            robotUserCounts.clear();
            userCounts.clear();
            robotMsgCounts.clear();
            msgCounts.clear();
            try {
                binding.viewStatScoll.dateSelectTextView.setText(AppUtils.formatSlashTime("" + System.currentTimeMillis(), true, false));
            } catch (Exception e) {
                e.printStackTrace();
            }
            selectTab(1);
            refreshChart();
            return;
        }

        if (nameSelector == null) {
            nameSelector = new RegionPicker();
        }

        ArrayList<RegionItem> nameList = new ArrayList<>();
        for (StatData.StatName item : list) {
            if (item == null) {
                continue;
            }
            String appid = item.getAppid();
            String name = item.getName();
            // Only while no name is shown does an item set the name and the app id. Once a
            // non-empty name fills the text, later items are skipped, so for items A, B, C the app
            // A becomes the default.
            if (TextUtils.isEmpty(getInputText())) {
                setNameText(name);
                selectedAppId = appid;
            }
            RegionItem item0 = new RegionItem();
            item0.setCode(appid);
            item0.setName(name);
            nameList.add(item0);
        }
        nameSelector.setSecondItems(nameList);
        // Marks the current app id as selected in the picker's second column.
        nameSelector.selectItems("", selectedAppId, "");
        // Redraws from any records already cached for this app before the new request answers.
        fillStatLists();

        // needPicker is false, so the date picker does not open after this load.
        loadStats(false, false, loadStat);
    }

    /**
     * 清零
     */
    private void reset() {
        // Dropping both pickers makes the next selector tap ask the presenter for data instead of
        // reopening old lists.
        selectedAppId = null;
        nameSelector = null;
        dateSelector = null;
        statsByAppId.clear();
        robotUserCounts.clear();
        userCounts.clear();
        robotMsgCounts.clear();
        msgCounts.clear();
        // Clearing the name makes getInputText empty, which lets the next name list choose a
        // default again.
        binding.viewStatScoll.nameSelectTextView.setText(null);
        binding.viewStatScoll.dateSelectTextView.setText(AppUtils.formatSlashTime("" + System.currentTimeMillis(), true, false));
        refreshChart();
    }

    /**
     * Runs from onViewCreated once binding exists. The collections are created here, before any
     * presenter callback or chart refresh can use them.
     */
    private void initView() {
        bindClickListeners();
        updateWeekday();

        // The receiver registered here is unregistered in onDestroyView, so the two calls stay
        // paired per view.
        broadcastInit();

        statsByAppId = new HashMap<>();

        dateLabels = new LinkedList<>();
        robotUserCounts = new ArrayList<>();
        userCounts = new ArrayList<>();
        robotMsgCounts = new ArrayList<>();
        msgCounts = new ArrayList<>();
        // Dates are shown in slash form, the form getSelectedDate parses back.
        binding.viewStatScoll.dateSelectTextView.setText(AppUtils.formatSlashTime("" + System.currentTimeMillis(), true, false));

        selectTab(1);
        refreshChart();

        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        binding.swipeRefreshLayout.setOnRefreshListener(() -> onRefresh());
    }

    /**
     * Shows the point under the finger: the tab name, the value and the date of the record at that
     * index for the selected app. A missing list or an index past its end throws and is printed.
     * The display reverts through resetTask, and each new slide cancels and restarts the 3000 ms
     * delay.
     */
    private void showSlidePoint(String nameText, int index, double value) {
        uiHandler.removeCallbacks(resetTask);

        try {
            binding.viewStatScoll.statSlideLl.setBackgroundResource(R.color._F1F7FC);
            binding.viewStatScoll.statSlideDataTv.setVisibility(View.VISIBLE);
            binding.viewStatScoll.statSlideNameTv.setText(new StringBuilder(nameText).append(getStringValue(R.string.maohao_z)));
            // The cast truncates the value, so 12.0 shows as "12".
            binding.viewStatScoll.statSlideCountTv.setText(String.valueOf((long) value));
            binding.viewStatScoll.statSlideDataTv.setText(statsByAppId.get(selectedAppId).get(index).getDate());
        } catch (Exception e) {
            e.printStackTrace();
        }

        uiHandler.postDelayed(resetTask, 3000);
    }


    /**
     * Pull-to-refresh path. It passes false as the presenter's first flag, while reloadStats
     * passes true.
     */
    private void onRefresh() {
        refreshData(false);
    }

    private void reloadStats() {
        refreshData(true);
    }

    /**
     * Only the second column is used. Its name is a record date in dash form, which setDateText
     * turns into the shown slash form before fillStatLists reads it back.
     */
    private void onDateSelected(RegionItem selectedProvince, RegionItem selectedCity, RegionItem selectedArea) {
        if (selectedCity != null) {
            setDateText(selectedCity.getName());
            fillStatLists();
        }
    }

    /**
     * Stores the picked code as the app id and redraws from any cached records. It then requests
     * fresh records with loading shown and without opening the date picker.
     */
    private void onNameSelected(RegionItem selectedProvince, RegionItem selectedCity, RegionItem selectedArea) {
        if (selectedCity != null) {
            setNameText(selectedCity.getName());
            selectedAppId = selectedCity.getCode();
            fillStatLists();
            loadStats(false, false, true);
        }
    }

    public static StatFragment newInstance() {
        StatFragment fragment = new StatFragment();
        return fragment;
    }

    /**
     * Asks the presenter for the selected app's records. Without an app id nothing is loaded, and
     * a user click with no name shown only gives a hint toast.
     */
    private void loadStats(boolean clickLoad, boolean needPicker, boolean loading) {
        if (!TextUtils.isEmpty(selectedAppId)) {
            presenter.loadStatBeans(selectedAppId, needPicker, loading);
        } else if (clickLoad) {
            if (TextUtils.isEmpty(getInputText())) {
                ToastUtils.showShortRes(_mActivity, R.string.stat_hint);
            }
        }
    }

    /**
     * Clears the slide display, then requests the name list. Its answer reaches applyStatNames,
     * which requests the records in turn.
     */
    private void refreshData(boolean auto) {
        resetChartView();
        presenter.loadStatNames(auto, false);
    }

    /**
     * Parses a dash date into milliseconds and shows it through AppUtils.formatSlashTime. Text
     * that does not parse is shown as given, and any other exception is printed.
     */
    private void setDateText(String dateStr) {
        try {
            String strTime = "";
            try {
                strTime = "" + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(dateStr).getTime();
                binding.viewStatScoll.dateSelectTextView.setText(AppUtils.formatSlashTime(strTime, true, false));
            } catch (ParseException e) {
                binding.viewStatScoll.dateSelectTextView.setText(dateStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setNameText(String nameStr) {
        try {
            binding.viewStatScoll.nameSelectTextView.setText(nameStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Injected in onViewCreated before initView. Every data request goes through it, and the
     * answers come back through the StatView callbacks below.
     */
    @Inject
    public StatPresenterImpl presenter;

    private FragmentStatBinding binding;

    /**
     * Created when data first arrives. While one is null, clickEvent loads data for it instead of
     * opening a picker.
     */
    private RegionPicker nameSelector, dateSelector;

    /**
     * Records per app id, stored by showStatBeans and read only for the selected app.
     */
    private Map<String, List<StatData.StatBean>> statsByAppId;
    /**
     * Code of the app whose records are shown. Null or empty stops record loading and chart
     * filling.
     */
    private String selectedAppId;

    /**
     * Filled together by fillStatLists, so index i in each list refers to the same record.
     */
    private LinkedList<String> dateLabels;
    private List<Long> robotUserCounts, userCounts, robotMsgCounts, msgCounts;

    private BroadcastReceiver timeReceiver;

    private void bindClickListeners() {
        binding.viewStatScoll.nameSelectView.setOnClickListener(this);
        binding.viewStatScoll.dateSelectView.setOnClickListener(this);

        binding.viewStatScoll.statBtn1.setOnClickListener(this);
        binding.viewStatScoll.statBtn2.setOnClickListener(this);
        binding.viewStatScoll.statBtn3.setOnClickListener(this);
        binding.viewStatScoll.statBtn4.setOnClickListener(this);
    }

    /**
     * Exactly one of the four buttons ends up selected. Any value other than 2, 3 or 4 selects the
     * first, matching the fallback in refreshChart.
     */
    private void selectTab(int i) {
        binding.viewStatScoll.statBtn1.setSelected(false);
        binding.viewStatScoll.statBtn2.setSelected(false);
        binding.viewStatScoll.statBtn3.setSelected(false);
        binding.viewStatScoll.statBtn4.setSelected(false);

        if (i == 2) {
            binding.viewStatScoll.statBtn2.setSelected(true);
        } else if (i == 3) {
            binding.viewStatScoll.statBtn3.setSelected(true);
        } else if (i == 4) {
            binding.viewStatScoll.statBtn4.setSelected(true);
        } else {
            binding.viewStatScoll.statBtn1.setSelected(true);
        }
    }

    /**
     * Date.getDay counts Sunday as 0 through Saturday as 6. So 0 maps to week_desc_7 and 1 to 6
     * map to week_desc_1 to week_desc_6, and an unmatched value leaves the text empty.
     */
    private void updateWeekday() {
        try {
            Date date = new Date();
            int week = date.getDay();
            binding.statNowTimeTView.setText(AppUtils.formatDashTime("" + date.getTime(), false, false));
            int str = 0;
            switch (week) {
                case 1:
                    str = R.string.week_desc_1;
                    break;
                case 2:
                    str = R.string.week_desc_2;
                    break;
                case 3:
                    str = R.string.week_desc_3;
                    break;
                case 4:
                    str = R.string.week_desc_4;
                    break;
                case 5:
                    str = R.string.week_desc_5;
                    break;
                case 6:
                    str = R.string.week_desc_6;
                    break;
                case 0:
                    str = R.string.week_desc_7;
                    break;
                default:
                    break;
            }
            if (str != 0) {
                binding.statNowDescTView.setText(str);
            } else {
                binding.statNowDescTView.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the default summary row with no background and a hidden date. The label is
     * count_text_0 for tabs 1 and 2 and count_text_0_1 otherwise, followed by the stored latest
     * value and no chart selection.
     */
    private void resetChartView() {
        try {
            binding.viewStatScoll.statSlideLl.setBackgroundResource(0);
            binding.viewStatScoll.statSlideDataTv.setVisibility(View.GONE);
            binding.viewStatScoll.statSlideNameTv.setText((binding.viewStatScoll.statBtn1.isSelected() || binding.viewStatScoll.statBtn2.isSelected()) ? R.string.count_text_0 : R.string.count_text_0_1);
            binding.viewStatScoll.statSlideCountTv.setText(selectedValue == null ? "" : selectedValue);
            binding.viewStatScoll.lineChartView.clearSelection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a shown app name; without one only a hint toast appears. The picker opens only if it
     * exists and the fragment is still attached.
     */
    private void showDatePicker() {
        if (TextUtils.isEmpty(getInputText())) {
            ToastUtils.showShortRes(_mActivity, R.string.stat_hint);
            return;
        }
        if (dateSelector != null && !isDetached()) {
            dateSelector.show(_mActivity, (selectedProvince, selectedCity, selectedArea) -> onDateSelected(selectedProvince, selectedCity, selectedArea));
        }
    }

    private void showNamePicker() {
        if (nameSelector != null && !isDetached()) {
            nameSelector.show(_mActivity, (selectedProvince, selectedCity, selectedArea) -> onNameSelected(selectedProvince, selectedCity, selectedArea));
        }
    }

    /**
     * Called from both failure callbacks, from showStatBeans and for an empty name list, so the
     * spinner stops on each of those answers.
     */
    private void stopRefreshing() {
        try {
            if (binding.swipeRefreshLayout.isRefreshing()) {
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits the selected app's records, in order, into date labels and the four count series. It
     * copies the counts of the record whose date equals the selected date into the four counters;
     * if none matches, the counters keep their old text.
     */
    @SuppressLint("SimpleDateFormat")
    private void fillStatLists() {
        if (TextUtils.isEmpty(selectedAppId)) {
            return;
        }

        List<StatData.StatBean> list = statsByAppId.get(selectedAppId);
        if (list == null || list.size() == 0) {
            return;
        }

        dateLabels.clear();
        robotUserCounts.clear();
        userCounts.clear();
        robotMsgCounts.clear();
        msgCounts.clear();

        for (StatData.StatBean bean : list) {
            if (bean == null) {
                continue;
            }

            // getSelectedDate gives the dash form, compared exactly with each record date. An
            // unparsable shown date gives an empty string, which matches no record.
            if (getSelectedDate().equals(bean.getDate())) {
                try {
                    binding.viewStatScoll.countTextView1.setText(String.valueOf(bean.getRobbotUsers()));
                    binding.viewStatScoll.countTextView2.setText(String.valueOf(bean.getUsers()));
                    binding.viewStatScoll.countTextView3.setText(String.valueOf(bean.getRobbotMsgs()));
                    binding.viewStatScoll.countTextView4.setText(String.valueOf(bean.getMsgs()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Drops the first five characters, so a date shaped yyyy-MM-dd becomes MM-dd on the
            // axis.
            dateLabels.add(bean.getDate().substring(5));
            robotUserCounts.add(bean.getRobbotUsers());
            userCounts.add(bean.getUsers());
            robotMsgCounts.add(bean.getRobbotMsgs());
            msgCounts.add(bean.getMsgs());
        }

        refreshChart();
    }

    /**
     * Static entry called by TimeReceiver. If binding is already null, updateWeekday catches the
     * failure and prints it.
     */
    public static void onTimeTick(StatFragment pageFragment) {
        pageFragment.updateWeekday();
    }

    /**
     * Inner class so each broadcast can reach the enclosing fragment and refresh its header.
     */
    private class TimeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            onTimeTick(StatFragment.this);
        }
    }

    private void broadcastInit() {
        timeReceiver = new TimeReceiver();

        // Refresh the weekday header on any clock, date or timezone change
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        _mActivity.registerReceiver(timeReceiver, intentFilter);
    }

    /**
     * Order matters: selecting the tab first lets resetChartView pick that tab's label, then
     * refreshChart draws the tab's series and updates selectedValue.
     */
    private void selectTabAndRefresh(int i) {
        selectTab(i);
        resetChartView();
        refreshChart();
    }

    /**
     * Wraps the given counts in a one-series list, drawn in a single colour resource.
     */
    private LinkedList<LineChartData> buildChartData(List<Long> list) {
        LinkedList<LineChartData> chartData = new LinkedList<LineChartData>();
        chartData.add(createSeries(list, AppUtils.getColorById(_mActivity, R.color._FC7A83)));
        return chartData;
    }

    /**
     * Turns the shown slash date into milliseconds and then into dash form through
     * AppUtils.formatDashTime. Text that does not parse gives an empty string.
     */
    private String getSelectedDate() {
        String selectDate = "";
        try {
            selectDate = AppUtils.formatDashTime("" + new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).parse(binding.viewStatScoll.dateSelectTextView.getText().toString()).getTime(), true, false);
        } catch (ParseException e) {
        }
        return selectDate;
    }

    /**
     * needPicker is true when a tap on the name selector found no picker, so the picker opens once
     * the names are applied.
     */
    @Override
    public void showStatNames(List<StatData.StatName> data, boolean needPicker, boolean loadStat) {
        applyStatNames(data, loadStat);

        if (needPicker) {
            showNamePicker();
        }
    }

    @Override
    public void onStatBeansFailed() {
        stopRefreshing();
    }

    @Override
    public void onStatNamesFailed() {
        stopRefreshing();
    }

    /**
     * An empty answer only stops the spinner and keeps the cache. Otherwise the records are stored
     * under the app id that is current when the answer arrives.
     */
    @Override
    public void showStatBeans(List<StatData.StatBean> statBeans, boolean needPicker) {
        stopRefreshing();
        if (statBeans == null || statBeans.size() == 0) {
            return;
        }

        if (!TextUtils.isEmpty(selectedAppId)) {
            statsByAppId.put(selectedAppId, statBeans);
        }

        updateDateSelector();

        if (needPicker) {
            showDatePicker();
        }
    }

    /**
     * The Integer is unboxed against each int id, so the comparisons are by value; null goes
     * straight to the base class. A selector tapped before its picker exists starts a load with
     * needPicker true, so the picker opens when the data arrives.
     */
    @Override
    public void clickEvent(Integer v) {
        if (v == null) {
            super.clickEvent(null);
            return;
        }

        if (v == binding.viewStatScoll.nameSelectView.getId()) {
            if (nameSelector != null) {
                showNamePicker();
            } else {
                presenter.loadStatNames(true, true);
            }
        } else if (v == binding.viewStatScoll.dateSelectView.getId()) {
            if (dateSelector != null) {
                showDatePicker();
            } else {
                loadStats(true, true, true);
            }
        } else if (v == binding.viewStatScoll.statBtn1.getId()) {
            selectTabAndRefresh(1);
        } else if (v == binding.viewStatScoll.statBtn2.getId()) {
            selectTabAndRefresh(2);
        } else if (v == binding.viewStatScoll.statBtn3.getId()) {
            selectTabAndRefresh(3);
        } else if (v == binding.viewStatScoll.statBtn4.getId()) {
            selectTabAndRefresh(4);
        } else {
            super.clickEvent(v);
        }
    }

    /**
     * Delivered on the main thread because reset changes views; the subscription is registered in
     * onViewCreated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOutToUpdateStatus(LogoutEvent event) {
        reset();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentStatBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Unregisters from EventBus and the receiver while _mActivity is still usable. binding is
     * cleared last, and methods that catch exceptions then only print the failure.
     */
    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        _mActivity.unregisterReceiver(timeReceiver);

        super.onDestroyView();
        binding = null;
    }

    /**
     * Each time the page becomes visible, stats reload after 100 ms on a new main-thread handler.
     * Because this is not uiHandler, removing resetTask never cancels it.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        new Handler(Looper.getMainLooper()).postDelayed(() -> reloadStats(), 100);
    }

    /**
     * Order: register for events, inject and attach the presenter, then initView, so the presenter
     * exists before the refresh listener can fire.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ComponentHolder.getFragmentComponent().inject(this);
        presenter.attachView(this);
        initView();
    }
}
