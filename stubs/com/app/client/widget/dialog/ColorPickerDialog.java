// Stand-in for the colour-picker library's popup (the top.defaults colorpicker, not served by the
// registries here), under the name the channel page imports: a dialog on the project's layout
// top_defaults_view_color_picker_popup with the ColorPickerView, a preview of the colour and its
// hex code, and cancel/ok; ok hands the picked colour to the listener.
package com.app.client.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.quanenia.zealfidolphin.databinding.TopDefaultsViewColorPickerPopupBinding;

public class ColorPickerDialog extends Dialog {

    public interface ColorSelectListener {
        void onColorSelected(int color);
    }

    private final TopDefaultsViewColorPickerPopupBinding binding;
    private ColorSelectListener listener;

    private ColorPickerDialog(Builder builder) {
        super(builder.context);
        binding = TopDefaultsViewColorPickerPopupBinding.inflate(LayoutInflater.from(builder.context));
        setContentView(binding.getRoot());
        setCancelable(builder.cancelable);

        if (builder.positiveButtonText != null) {
            binding.ok.setText(builder.positiveButtonText);
        }
        if (builder.negativeButtonText != null) {
            binding.cancel.setText(builder.negativeButtonText);
        }
        int previewVisibility = builder.showColorPreview ? View.VISIBLE : View.GONE;
        binding.colorIndicator.setVisibility(previewVisibility);
        binding.colorHex.setVisibility(previewVisibility);

        final boolean withAlpha = builder.showAlphaSlider;
        binding.colorPickerView.subscribe((color, fromUser, shouldPropagate) -> {
            binding.colorIndicator.setBackgroundColor(color);
            binding.colorHex.setText(withAlpha ? String.format("#%08X", color)
                    : String.format("#%06X", color & 0xFFFFFF));
        });
        binding.colorPickerView.setEnabledBrightness(builder.showBrightnessSlider);
        binding.colorPickerView.setEnabledAlpha(builder.showAlphaSlider);
        binding.colorPickerView.setInitialColor(builder.initialColor);

        binding.cancel.setOnClickListener(v -> dismiss());
        binding.ok.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onColorSelected(binding.colorPickerView.getColor());
            }
        });
    }

    public void setOnColorSelectListener(ColorSelectListener listener) {
        this.listener = listener;
    }

    public static class Builder {
        private final Context context;
        private int initialColor = 0xFFFF0000;
        private boolean cancelable = true;
        private String positiveButtonText;
        private String negativeButtonText;
        private boolean showAlphaSlider;
        private boolean showBrightnessSlider;
        private boolean showColorPreview;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setInitialColor(int color) {
            initialColor = color;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveButtonText(String text) {
            positiveButtonText = text;
            return this;
        }

        public Builder setNegativeButtonText(String text) {
            negativeButtonText = text;
            return this;
        }

        public Builder setShowAlphaSlider(boolean show) {
            showAlphaSlider = show;
            return this;
        }

        public Builder setShowBrightnessSlider(boolean show) {
            showBrightnessSlider = show;
            return this;
        }

        public Builder setShowColorPreview(boolean show) {
            showColorPreview = show;
            return this;
        }

        public ColorPickerDialog build() {
            return new ColorPickerDialog(this);
        }
    }
}
