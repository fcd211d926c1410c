/*
 * Shows three notification switches whose states are kept as the strings "true" or "false" through
 * the presenter's preference calls, under the three INFORM_SWITCH keys. On view creation the
 * stored values set each switch, and each switch change writes its value back. The first switch
 * also shows or hides the menu section beneath it.
 */
package com.quanenia.zealfidolphin.pages.jalleTia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.base.BaseFragmentForApp;
import com.quanenia.zealfidolphin.databinding.FragmentInformBinding;

import app.di2.ComponentHolder;
import app.jalletia.inject.JalleTiaContract;
import app.jalletia.inject.JalleTiaPresenterImpl;

import javax.inject.Inject;

/**
 * 消息提醒
 */
public class MsgInformFragment extends BaseFragmentForApp implements JalleTiaContract.JalleTiaView {
    public final static String switch0Key = "INFORM_SWITCH_0";
    public final static String switch1Key = "INFORM_SWITCH_1";
    public final static String switch2Key = "INFORM_SWITCH_2";


    private FragmentInformBinding binding;

    @Inject
    public JalleTiaPresenterImpl presenter;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentInformBinding.inflate(inflater,container,false);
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

        setTitleRes(R.string.lbl_notifications);
        initSwitches();
    }

    private void initSwitches() {
        // Each listener receives the switch's new on state and maps it straight to one saved
        // string.
        binding.switch0.setSwitchEndListener((on) -> onSwitch0Changed(on));
        binding.switch1.setSwitchEndListener((on) -> onSwitch1Changed(on));
        binding.switch2.setSwitchEndListener((on) -> saveSwitch2(on));

        String s0 = presenter.getPreference(switch0Key);
        String s1 = presenter.getPreference(switch1Key);
        String s2 = presenter.getPreference(switch2Key);
        // Only the exact string "false" counts as off, so a missing or null stored value shows the
        // switch on and the menu visible. For example, a first launch with nothing saved turns all
        // three switches on.
        binding.informMenuView.setVisibility("false".equals(s0)?View.GONE:View.VISIBLE);
        binding.switch0.setChecked(!"false".equals(s0));
        binding.switch1.setChecked(!"false".equals(s1));
        binding.switch2.setChecked(!"false".equals(s2));
    }

    private void saveSwitch2(boolean on){
        presenter.savePreference(switch2Key, on?"true":"false");
    }

    private void onSwitch1Changed(boolean on) {
        presenter.savePreference(switch1Key, on?"true":"false");
    }

    /**
     * Visibility and the stored value change together, so the menu matches what initSwitches will
     * restore from the saved string next time.
     */
    private void onSwitch0Changed(boolean on) {
        binding.informMenuView.setVisibility(on?View.VISIBLE:View.GONE);
        presenter.savePreference(switch0Key, on?"true":"false");
    }
}
