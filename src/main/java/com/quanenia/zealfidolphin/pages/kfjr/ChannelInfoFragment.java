/*
 * Form for creating or editing a customer-service channel, with a live preview of the service
 * name, avatar, and web window title and colour. The channel arrives as a serialized argument and
 * is copied into a KfjrBean, whose type decides which input fields and preview panels are visible.
 * Text watchers keep the preview and the OK button's enabled state in step with the inputs, while
 * avatar uploads and colour choices write straight into the channel. Saving copies the inputs into
 * the channel and calls the presenter's update when it has an id, or add otherwise. The
 * presenter's reply posts a KfjrBeanHolder event before the screen closes or moves on.
 */
package com.quanenia.zealfidolphin.pages.kfjr;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.databinding.FragmentChannelInfoBinding;
import com.quanenia.zealfidolphin.http.model.KfjrBean;

import app.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import kfjr.channel.KfjrBeanHolder;
import com.app.client.widget.dialog.ColorPickerDialog;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class ChannelInfoFragment extends KfjrBaseFragment implements TextWatcher {

    /**
     * Bundle key for the channel being edited, also used when passing a newly added channel on to
     * KfjrSettingFragment.
     */
    public static final String channelArgKey = "CHANNEL_KEY";

    private FragmentChannelInfoBinding binding;
    private ColorPickerDialog colorDialog;
    /**
     * Working copy edited by this form; set in setupViews and never null after it.
     */
    private KfjrBean channel;

    private void saveChannel() {
        hideSoftInput();
        channel.setName(binding.kfjrChannelNameEv.getText().toString());
        // realName comes from the web address field for web channels and from the "where" field
        // for every other type. Both fields were filled with the same value in populateForm.
        channel.setRealName((isWebType(channel.getType()) ? binding.kfjrWebAddressEv : binding.kfjrWhereEv).getText().toString());
        channel.setCustName(binding.kfjrKefuNameEv.getText().toString());
        channel.setRemark(binding.kfjrKefuRemarkEv.getText().toString());
        channel.setWinTitle(binding.kfjrWebWindowTitleEv.getText().toString());

        // A non-null id selects update; a channel without one is added.
        if(channel.getId() != null) {
            presenter.updateChannel(channel);
        } else {
            presenter.addChannel(channel);
        }
    }

    /**
     * Returns the stored window colour, or the default colour resource when none is stored or it
     * cannot be parsed. Color.parseColor throws on text it does not accept, such as "abc", which
     * lands in the catch and falls through to the default, while "#FF0000" parses.
     */
    private int resolveWinColor() {
        try {
            return (!TextUtils.isEmpty(channel.getWinColor())) ? Color.parseColor(channel.getWinColor()) : getColorValue(R.color._5693FF);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return  getColorValue(R.color._5693FF);
    }

    private void setupViews() {
        binding.kfjrOkBtn.setOnClickListener(this);
        binding.kfjrWebWindowColorV.setOnClickListener(this);
        binding.kfjrKefuAvatarBtn.setOnClickListener(this);

        // read channel
        Bundle args = getArguments();
        if(args != null && args.containsKey(channelArgKey)) {
            // Round-tripping through Gson turns any Serializable with matching fields into a fresh
            // KfjrBean, so edits here do not change the object held in the arguments.
            Serializable cl = args.getSerializable(channelArgKey);
            if(cl != null) {
                Gson gson = new Gson();
                String json = gson.toJson(cl);
                channel = gson.fromJson(json, KfjrBean.class);
            }
        }

        if(channel == null) {
            channel = new KfjrBean();
        }

        // A web type shows the web address input and the web window preview. An app type relabels
        // the "where" input for apps and shows the phone preview. Any other type shows the "where"
        // input with its default labels plus the web window preview.
        if(isWebType(channel.getType())) {
            binding.kfjrWhereV.setVisibility(View.GONE);
            binding.layoutKfjrPhoneAndWeb.kfjrPhoneV.setVisibility(View.GONE);
            binding.kfjrWebAddressV.setVisibility(View.VISIBLE);
            binding.kfjrWebWindowTitleAndColorV.setVisibility(View.VISIBLE);
            binding.layoutKfjrPhoneAndWeb.kfjrWebWindow.setVisibility(View.VISIBLE);
        } else if(isAppType(channel.getType())) {
            binding.kfjrWhereTv.setText(R.string.kfjr_channel_where_app);
            binding.kfjrWhereEv.setHint(R.string.kfjr_channel_where_app_hint);
            binding.kfjrWebAddressV.setVisibility(View.GONE);
            binding.layoutKfjrPhoneAndWeb.kfjrWebWindow.setVisibility(View.GONE);
            binding.kfjrWhereV.setVisibility(View.VISIBLE);
            binding.layoutKfjrPhoneAndWeb.kfjrPhoneV.setVisibility(View.VISIBLE);
        } else {
            binding.kfjrWhereTv.setText(R.string.kfjr_channel_where);
            binding.kfjrWhereEv.setHint(R.string.kfjr_channel_where_hint);
            binding.kfjrWebAddressV.setVisibility(View.GONE);
            binding.layoutKfjrPhoneAndWeb.kfjrPhoneV.setVisibility(View.GONE);
            binding.kfjrWhereV.setVisibility(View.VISIBLE);
            binding.kfjrWebWindowTitleAndColorV.setVisibility(View.VISIBLE);
            binding.layoutKfjrPhoneAndWeb.kfjrWebWindow.setVisibility(View.VISIBLE);
        }
    }

    private void populateForm() {
        // The watchers are attached before the fields are filled below, so the setText calls run
        // them and set the OK button and preview from the loaded values.
        binding.kfjrChannelNameEv.addTextChangedListener(this);
        binding.kfjrWhereEv.addTextChangedListener(this);
        binding.kfjrWebAddressEv.addTextChangedListener(this);
        binding.kfjrWebWindowTitleEv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A blank or whitespace-only title shows the default title in the preview.
                String t = binding.kfjrWebWindowTitleEv.getText().toString();
                if(t.trim().length() == 0) {
                    binding.layoutKfjrPhoneAndWeb.kfjrWebWindowTitle.setText(R.string.kfjr_default_web_title);
                } else {
                    binding.layoutKfjrPhoneAndWeb.kfjrWebWindowTitle.setText(t);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        binding.kfjrKefuNameEv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showServiceName(binding.kfjrKefuNameEv.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        binding.kfjrChannelNameEv.setText(channel.getName());
        // Both location fields get realName because which one is visible depends on the type;
        // saveChannel reads back only the one matching the type.
        binding.kfjrWhereEv.setText(channel.getRealName());
        binding.kfjrWebAddressEv.setText(channel.getRealName());

        if(channel.getWinTitle() != null && channel.getWinTitle().trim().length() > 0) {
            binding.kfjrWebWindowTitleEv.setText(channel.getWinTitle());
        } else {
            // A blank stored title is replaced by the default, which is then what gets saved
            // unless the user edits it.
            binding.kfjrWebWindowTitleEv.setText(R.string.kfjr_default_web_title);
        }

        // The picker swatch and the preview header are given the same resolved colour.
        binding.kfjrWebWindowColorV.setCardBackgroundColor(resolveWinColor());
        binding.layoutKfjrPhoneAndWeb.kfjrWebWindowHeadV.setBackgroundColor(resolveWinColor());

        binding.kfjrKefuNameEv.setText(channel.getCustName());
        // A null uri with an empty download url falls back to the demo avatar.
        loadAvatar(null, AppUtils.buildDownloadUrl(channel.getCustAvatar()));
        binding.kfjrKefuRemarkEv.setText(channel.getRemark());
    }

    /**
     * Puts one image on the form's avatar and on all five preview avatars. A non-null uri wins
     * over url; with neither, the demo avatar resource is set directly and Glide is skipped.
     */
    private void loadAvatar(Uri uri, String url) {
        try {
            if(uri == null && TextUtils.isEmpty(url)) {
                binding.kfjrKefuAvatarImg.setImageResource(R.drawable.img_demo_avatar);

                binding.layoutKfjrPhoneAndWeb.kfjrWebWindowAvatarImg.setImageResource(R.drawable.img_demo_avatar);
                binding.layoutKfjrPhoneAndWeb.kfjrPhoneAvatarImg0.setImageResource(R.drawable.img_demo_avatar);
                binding.layoutKfjrPhoneAndWeb.kfjrPhoneAvatarImg1.setImageResource(R.drawable.img_demo_avatar);
                binding.layoutKfjrPhoneAndWeb.kfjrWebAvatarImg0.setImageResource(R.drawable.img_demo_avatar);
                binding.layoutKfjrPhoneAndWeb.kfjrWebAvatarImg1.setImageResource(R.drawable.img_demo_avatar);
                return;
            }

            Glide.with(_mActivity).load(uri != null ? uri : url)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        try {
                            binding.kfjrKefuAvatarImg.setImageDrawable(drawable);

                            binding.layoutKfjrPhoneAndWeb.kfjrWebWindowAvatarImg.setImageDrawable(drawable);
                            binding.layoutKfjrPhoneAndWeb.kfjrWebAvatarImg0.setImageDrawable(drawable);
                            binding.layoutKfjrPhoneAndWeb.kfjrWebAvatarImg1.setImageDrawable(drawable);

                            binding.layoutKfjrPhoneAndWeb.kfjrPhoneAvatarImg0.setImageDrawable(drawable);
                            binding.layoutKfjrPhoneAndWeb.kfjrPhoneAvatarImg1.setImageDrawable(drawable);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the name on all four preview name labels, using the default name resource when the
     * input is empty.
     */
    private void showServiceName(String customName) {
        try {
            if(TextUtils.isEmpty(customName)) {
                customName = getStringValue(R.string.kfjr_default_kefu_name);
            }

            binding.layoutKfjrPhoneAndWeb.kfjrPhoneName0.setText(customName);

            binding.layoutKfjrPhoneAndWeb.kfjrPhoneName1.setText(customName);
            binding.layoutKfjrPhoneAndWeb.kfjrWebName0.setText(customName);
            binding.layoutKfjrPhoneAndWeb.kfjrWebName1.setText(customName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showColorPicker() {
        hideSoftInput();

        // The dialog is built once, so its initial colour is the one in effect on first open. The
        // select listener below is replaced on every call, then the dialog is shown.
        if(colorDialog == null) {
            colorDialog = new ColorPickerDialog.Builder(_mActivity)
                .setInitialColor(resolveWinColor())
                .setCancelable(false)
                .setPositiveButtonText(getStringValue(R.string.ok))
                .setNegativeButtonText(getStringValue(R.string.cancle))
                .setShowAlphaSlider(true)
                .setShowBrightnessSlider(true)
                .setShowColorPreview(true)
                .build();
        }

        // Set again on every open, so the callback always writes into the current channel and
        // binding.
        colorDialog.setOnColorSelectListener(new ColorPickerDialog.ColorSelectListener() {
            @Override
            public void onColorSelected(int color) {
                try {
                    // Stored as a hex string, which resolveWinColor parses back when the form is
                    // populated again.
                    channel.setWinColor(AppUtils.colorToHex(color, false));
                    binding.kfjrWebWindowColorV.setCardBackgroundColor(color);
                    binding.layoutKfjrPhoneAndWeb.kfjrWebWindowHeadV.setBackgroundColor(color);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        colorDialog.show();
    }

    /**
     * OK needs a non-blank channel name, plus a non-blank web address for web channels or a
     * non-blank "where" value for every other type. Example: name "Support" with an empty web
     * address on a web channel leaves the button disabled.
     */
    private void updateSaveButton() {
        try {
            if (binding.kfjrChannelNameEv.getText().toString().trim().length() == 0) {
                binding.kfjrOkBtn.setEnabled(false);
                return;
            }

            if (isWebType(channel.getType())) {
                if (binding.kfjrWebAddressEv.getText().toString().trim().length() == 0) {
                    binding.kfjrOkBtn.setEnabled(false);
                    return;
                }
            } else {
                if (binding.kfjrWhereEv.getText().toString().trim().length() == 0) {
                    binding.kfjrOkBtn.setEnabled(false);
                    return;
                }
            }

            binding.kfjrOkBtn.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFileReady(Uri uri, String file, String taskId) {
        // Receives the picked, cropped image; the upload result comes back through
        // showAvatarUploaded.
        presenter.uploadAvatar(uri, file);
    }

    // UI Interface
    @Override
    public void showAvatarUploaded(String fileId, Uri uri, String fileId2) {
        try {
            // In loadAvatar a non-null uri takes precedence over fileId2, so the preview shows the
            // picked file when one is given.
            loadAvatar(uri, fileId2);

            // Only fileId is kept in the channel and sent with the next save.
            channel.setCustAvatar(fileId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showChannelUpdated(KfjrBean changedChannel) {
        // Subscribers on the default EventBus receive the changed channel.
        EventBus.getDefault().post(new KfjrBeanHolder(changedChannel));
        if(!isDetached()) {
            pop();
        }
    }

    @Override
    public void showChannelAdded(KfjrBean changedChannel) {
        EventBus.getDefault().post(new KfjrBeanHolder(changedChannel));

        // New web and app channels continue to KfjrSettingFragment with the returned channel;
        // other types, or a null reply, just close the form.
        if(changedChannel != null && (isWebType(changedChannel.getType()) || isAppType(changedChannel.getType()))) {
            Bundle args = new Bundle();
            args.putSerializable(channelArgKey, changedChannel);
            startFragment(KfjrSettingFragment.class, args);
        } else {
            if(!isDetached()) {
                pop();
            }
        }
    }

    @Override
    public void clickEvent(Integer resId) {
        if (resId == null) {
            super.clickEvent(resId);
        } else if (resId == binding.kfjrOkBtn.getId()) {
            saveChannel();
        } else if (resId == binding.kfjrWebWindowColorV.getId()) {
            showColorPicker();
        } else if (resId == binding.kfjrKefuAvatarBtn.getId()) {
            hideSoftInput();
            showPickerWithCrop(true);
        } else {
            super.clickEvent(resId);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back first closes an open colour picker and is consumed; otherwise normal handling
        // applies.
        if(colorDialog != null && colorDialog.isShowing()) {
            colorDialog.dismiss();
            return true;
        }

        return super.onBackPressedSupport();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentChannelInfoBinding.inflate(inflater, container, false);
        // setupViews must run before populateForm because it creates the channel that populateForm
        // reads.
        setupViews();
        populateForm();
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
        // channel was set during onCreateView, which runs before this, so the title can depend on
        // whether it has an id.
        setTitleRes(channel.getId() != null ? R.string.kfjr_update_channel : R.string.kfjr_add_channel);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shared watcher for the name, "where" and web address fields; every change re-checks the
        // OK button.
        updateSaveButton();
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
