/*
 * Manages a do-not-disturb window: one switch turns it on or off, and two rows open a shared
 * three-column picker for the start and end times. Each time is held as a comma-joined string of
 * period, hour and minute codes, saved through the presenter under the start and end keys, and
 * rendered by showTimeText. initPickers builds the picker and restores the saved strings when the
 * view is created; an empty start string marks the mode as off.
 */
package com.quanenia.zealfidolphin.pages.jalleTia;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.base.BaseFragmentForApp;
import com.quanenia.zealfidolphin.databinding.FragmentNoMsgInformBinding;

import app.di2.ComponentHolder;
import app.jalletia.inject.JalleTiaContract;
import app.jalletia.inject.JalleTiaPresenterImpl;
import app.wheel.model.RegionItem;
import app.wheel.picker.RegionPicker;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 免打扰模式
 */
public class NoMsgInformFragment extends BaseFragmentForApp implements JalleTiaContract.JalleTiaView {
    public final static String startTimeKey = "NO_MSG_INFORM_START";
    public final static String endTimeKey = "NO_MSG_INFORM_END";

    private FragmentNoMsgInformBinding binding;

    @Inject
    public JalleTiaPresenterImpl presenter;

    /**
     * Defaults use the period,hour,minute format that clickEvent and showTimeText split on;
     * initPickers replaces both with the stored values once the view exists.
     */
    private String startTime = "下午,11,00";
    private String endTime = "上午,8,00";
    @Override
    public void clickEvent(Integer id) {
        if (id == null) {
            super.clickEvent(id);
            return;
        }

        if (id == binding.timeStartView.getId()) {
            // The stored parts preselect the three picker columns; for example, the default start
            // string splits into its period label, "11" and "00".
            String[] ts = startTime.split(",");
            timePicker.selectItems(ts[0], ts[1], ts[2]);
            timePicker.show(_mActivity, (p, h, m) -> {
                onStartTimePicked(p,h,m);
            });
        } else if (id == binding.timeEndView.getId()) {
            String[] ts = endTime.split(",");
            timePicker.selectItems(ts[0], ts[1], ts[2]);
            timePicker.show(_mActivity,(p,h,m)->{
                onEndTimePicked(p,h,m);
            });
        } else {
            super.clickEvent(id);
        }
    }

    private void onEndTimePicked(RegionItem p, RegionItem h, RegionItem m) {
        endTime = p.getCode() + "," + h.getCode()+","+m.getCode();
        persistTimes();
    }

    /**
     * Both keys are written on every change, even when only one end was picked, which keeps the
     * pair in step; the texts are refreshed only while a start time exists.
     */
    private void persistTimes(){
        presenter.savePreference(startTimeKey, startTime);
        presenter.savePreference(endTimeKey, endTime);
        if(!TextUtils.isEmpty(startTime)) {showTimeText();}
    }

    private void onStartTimePicked(RegionItem p, RegionItem h, RegionItem m) {
        startTime = p.getCode() + "," + h.getCode()+","+m.getCode();
        persistTimes();
    }

    private RegionPicker timePicker;

    private void onInformSwitchChanged(boolean on) {
        binding.timeLimitView.setVisibility(on?View.VISIBLE:View.GONE);
        // Turning on resets both ends to the defaults rather than restoring earlier picks, and
        // turning off stores empty strings, which initPickers later reads as the off state.
        if (on){
            startTime = "下午,11,00";
            endTime = "上午,8,00";
        }else {
            startTime = "";
            endTime = "";
        }

        persistTimes();
    }

    private void initPickers() {
        binding.timeStartView.setOnClickListener(this);
        binding.timeEndView.setOnClickListener(this);
        binding.switchView.setSwitchEndListener((on) -> onInformSwitchChanged(on));
        timePicker = new RegionPicker();
        timePicker.setVisibleItems(9);
        List<String> periods = new ArrayList<>();
        periods.add("上午");
        periods.add("下午");
        timePicker.setFirstItems(buildPickerItems(periods));

        // Hours run 1 to 12 without padding, while minutes get a leading zero below ten, so 5
        // becomes "05" and every minute code has two digits.
        List<String> hours = new ArrayList<>();
        for (int i = 1; i <= 12; i++) hours.add(""+i);
        timePicker.setSecondItems(buildPickerItems(hours));

        List<String> minutes = new ArrayList<>();
        for (int i = 0; i <= 59; i++) minutes.add((i < 10 ? "0" : "")+i);
        timePicker.setThirdItems(buildPickerItems(minutes));

        startTime = presenter.getPreference(startTimeKey);
        endTime = presenter.getPreference(endTimeKey);

        // TextUtils.isEmpty also treats a null result as empty, so when nothing is stored the
        // switch stays off and the time rows stay hidden.
        if(!TextUtils.isEmpty(startTime)) {
            showTimeText();
            binding.timeLimitView.setVisibility(View.VISIBLE);
            binding.switchView.setChecked(true);
        } else {
            binding.timeLimitView.setVisibility(View.GONE);
            binding.switchView.setChecked(false);
        }
    }

    private void showTimeText(){
        try {
            String[] ts = startTime.split(",");
            String[] te = endTime.split(",");
            // Each text joins the period and hour directly, then a colon and the minute, so the
            // default end string gives its period label followed by "8:00". A string with fewer
            // than three parts throws and is caught, leaving the texts unchanged.
            binding.timeStartText.setText(ts[0]+ts[1]+":"+ts[2]);
            binding.timeEndText.setText(te[0]+te[1]+":"+te[2]);
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Name and code are set to the same string, so the code the picker hands back equals the
     * visible label; the saved time strings and their display rely on this.
     */
    private ArrayList<RegionItem> buildPickerItems(List<String> datas){
        ArrayList<RegionItem> items = new ArrayList<>();
        for (String str : datas) {
            RegionItem item = new RegionItem();
            item.setName(str);
            item.setCode(str);
            items.add(item);
        }

        return items;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentNoMsgInformBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ComponentHolder.getFragmentComponent().inject(this);
        presenter.attachView(this);

        setTitleRes(R.string.lbl_do_not_disturb);
        initPickers();
    }
}
