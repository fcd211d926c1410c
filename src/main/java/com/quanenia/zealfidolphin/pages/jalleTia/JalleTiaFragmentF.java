/*
 * Serves as a settings screen with four rows: three open sub-pages for message alerts,
 * do-not-disturb hours and password change, and the logout row calls the presenter's logout and
 * then opens the login page. The view binding lives from onCreateView to onDestroyView, and the
 * presenter is injected and attached in onViewCreated, so both must be ready before any click
 * reaches clickEvent.
 */
package com.quanenia.zealfidolphin.pages.jalleTia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.base.BaseFragmentForApp;
import com.quanenia.zealfidolphin.databinding.FragmentUserJalleTiaBinding;
import com.quanenia.zealfidolphin.pages.login.LoginFragment;
import com.quanenia.zealfidolphin.pages.resetLoginPwd.ResetPasswordFragmentF;

import app.di2.ComponentHolder;
import app.jalletia.inject.JalleTiaContract;
import app.jalletia.inject.JalleTiaPresenterImpl;

import javax.inject.Inject;

public class JalleTiaFragmentF extends BaseFragmentForApp implements JalleTiaContract.JalleTiaView {

    private FragmentUserJalleTiaBinding binding;

    @Inject
    public JalleTiaPresenterImpl presenter;

    @Override
    public void clickEvent(@IdRes Integer id) {
        // The null check must come first, because each comparison below unboxes id against an int
        // view id and would throw on null.
        if (id == null) {
            super.clickEvent(id);
            return;
        }
        if (id == binding.msgInformView.getId()){
            startFragment(MsgInformFragment.class);
        }else if (id == binding.setNoMsgView.getId()) {
            startFragment(NoMsgInformFragment.class);
        } else if (id == binding.modifyLoginPasswordView.getId()) {
            startFragment(ResetPasswordFragmentF.class);
        }else if (id==binding.logoutButton.getId()){
            presenter.logout();
            startFragment(LoginFragment.class);
        }else {
            super.clickEvent(id);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentUserJalleTiaBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding here stops the fragment from holding views after they are
        // destroyed; clickEvent and other binding users are only valid between onCreateView and
        // this point.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must precede attachView, since presenter stays null until the component fills
        // it.
        ComponentHolder.getFragmentComponent().inject(this);
        presenter.attachView(this);

        setTitleRes(R.string.user_safe_setting_page_title);
        binding.modifyLoginPasswordView.setOnClickListener(this);
        binding.msgInformView.setOnClickListener(this);
        binding.setNoMsgView.setOnClickListener(this);
        binding.logoutButton.setOnClickListener(this);
    }
}
