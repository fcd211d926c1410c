/*
 * Startup consent dialog that cannot be cancelled or closed by an outside touch, so the user must
 * refuse or agree. Its footer text is built from three string resources, with the middle one
 * styled as a coloured clickable link. Tapping the link passes the protocol URL from UrlConfig to
 * the listener's onHostClick and leaves the dialog open. Refuse and agree each close the dialog if
 * it is showing and then call the matching listener method.
 */
package app.dialog;

import android.content.Context;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanenia.zealfidolphin.R;

import base.lib.ui.text.span.SpanStyle;
import base.lib.ui.text.span.SpannableBuilder;
import app.util.UrlConfig;

public class PrivacyPolicyDialog extends BaseDialog {

    public PrivacyPolicyDialog(Context context) {
        super(context);
        initView(context);
    }

    private void initView(final Context context) {

        setContentView(R.layout.dialog_app_start_hint);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        TextView bottom_host_text = this.findViewById(R.id.bottom_host_text);
        SpannableBuilder spannableStringBuilder = new SpannableBuilder();
        // Layout of the text: host_1 and host_3 in the _9b9b9b colour on either side of host_2,
        // which carries the click span and the _F5A623 colour.
        spannableStringBuilder.appendColored(context.getResources().getString(R.string.app_start_host_1),
                context.getResources().getColor(R.color._9b9b9b));

        SpanStyle spanBuilder = new SpanStyle()
                .setClickSpan(new ClickableSpan() {
                             @Override
                             public void onClick(@NonNull View widget) {
                                 // The dialog stays open on a link tap; the listener decides what
                                 // to do with the URL.
                                 if (listener != null) {
                                     listener.onHostClick(UrlConfig.getProtocolUrl());
                                 }
                             }

                             @Override
                             public void updateDrawState(TextPaint ds) {
                                 // Replaces the default link drawing so no underline is applied.
                                 ds.setUnderlineText(false);
                             }
                         }
                )
                .setColor(context.getResources().getColor(R.color._F5A623));

        spannableStringBuilder.appendStyled(context.getResources().getString(R.string.app_start_host_2),
                spanBuilder);

        spannableStringBuilder.appendColored(context.getResources().getString(R.string.app_start_host_3),
                context.getResources().getColor(R.color._9b9b9b));

        bottom_host_text.setText(spannableStringBuilder.build());
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        bottom_host_text.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.refuseBtn).setOnClickListener(view -> onRefuseClick(view));
        findViewById(R.id.agreeBtn).setOnClickListener(view -> onAgreeClick(view));
    }

    private void onRefuseClick(View view) {
        // The listener is notified even when the dialog was already hidden.
        if (isShowing()) {
            dismiss();
        }
        if (listener != null) {
            listener.onRefuse();
        }
    }

    private void onAgreeClick(View view) {
        if (isShowing()) {
            dismiss();
        }
        if (listener != null) {
            listener.onAgree();
        }
    }

    /**
     * Null until setListener is called; with no listener the buttons only close the dialog and the
     * link does nothing.
     */
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onRefuse();

        void onAgree();

        void onHostClick(String uri);
    }
}
