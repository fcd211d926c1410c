/*
 * Exposes the views of the customer detail form as final typed fields, so calling code edits and
 * reads them without repeated findViewById searches. The form includes text inputs, buttons,
 * several LinearLayout containers, a NestedScrollView and a round image view from
 * com.prisadex.common.views. inflate creates the tree and forwards it to bind. bind looks up each
 * required id in a fixed order, wraps the included header in ViewNormalHeaderBinding, and returns
 * only when all lookups succeed. On the first missing id it throws a NullPointerException carrying
 * that id's resource name. The root must be a RelativeLayout, and it serves as both getRoot and
 * container.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.prisadex.common.views.XCRoundImageView;
import com.quanenia.zealfidolphin.R;

public final class FragmentCustomerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView customerAddress;

    @NonNull
    public final ImageButton customerAddressArrow;

    @NonNull
    public final LinearLayout customerAddressView;

    @NonNull
    public final TextView customerBlacklistBtn;

    /**
     * Typed as plain View, so only View operations are available on it without a cast.
     */
    @NonNull
    public final View customerBottomEmptyView;

    @NonNull
    public final LinearLayout customerBottomView;

    @NonNull
    public final TextView customerCommitBtn;

    @NonNull
    public final EditText customerCompany;

    @NonNull
    public final EditText customerDetailAddressEv;

    @NonNull
    public final TextView customerDeviceTv;

    @NonNull
    public final EditText customerEmail;

    @NonNull
    public final LinearLayout customerEmailExtraV;

    /**
     * Declared with the library class XCRoundImageView, so the view with this id must be that
     * class or a subclass or the assignment in bind fails.
     */
    @NonNull
    public final XCRoundImageView customerHeadImg;

    @NonNull
    public final ImageView customerLookImage;

    @NonNull
    public final FrameLayout customerLookView;

    @NonNull
    public final EditText customerMark;

    @NonNull
    public final EditText customerName;

    @NonNull
    public final EditText customerNickname;

    @NonNull
    public final EditText customerPhone;

    @NonNull
    public final ImageButton customerPhoneAdd;

    @NonNull
    public final LinearLayout customerPhoneExtraV;

    @NonNull
    public final EditText customerQq;

    @NonNull
    public final LinearLayout customerQqExtraV;

    @NonNull
    public final NestedScrollView customerScrollView;

    @NonNull
    public final TextView customerSource;

    @NonNull
    public final EditText customerWx;

    @NonNull
    public final LinearLayout customerWxExtraV;

    /**
     * The same object as rootView, since bind assigns the cast root to both.
     */
    @NonNull
    public final RelativeLayout container;

    /**
     * A nested binding, so the header's inner views are reached through ViewNormalHeaderBinding's
     * fields rather than found here.
     */
    @NonNull
    public final ViewNormalHeaderBinding fragmentCustomerHead;

    @NonNull
    public final LinearLayout fragmentCustomerHintView;

    /**
     * Takes every view positionally, with many sharing a type (nine EditTexts, six LinearLayouts),
     * so swapping two arguments here or at the call in bind still compiles but silently wires the
     * wrong fields.
     */
    private FragmentCustomerBinding(@NonNull RelativeLayout rootView, @NonNull TextView customerAddress, @NonNull ImageButton customerAddressArrow, @NonNull LinearLayout customerAddressView, @NonNull TextView customerBlacklistBtn, @NonNull View customerBottomEmptyView, @NonNull LinearLayout customerBottomView, @NonNull TextView customerCommitBtn, @NonNull EditText customerCompany, @NonNull EditText customerDetailAddressEv, @NonNull TextView customerDeviceTv, @NonNull EditText customerEmail, @NonNull LinearLayout customerEmailExtraV, @NonNull XCRoundImageView customerHeadImg, @NonNull ImageView customerLookImage, @NonNull FrameLayout customerLookView, @NonNull EditText customerMark, @NonNull EditText customerName, @NonNull EditText customerNickname, @NonNull EditText customerPhone, @NonNull ImageButton customerPhoneAdd, @NonNull LinearLayout customerPhoneExtraV, @NonNull EditText customerQq, @NonNull LinearLayout customerQqExtraV, @NonNull NestedScrollView customerScrollView, @NonNull TextView customerSource, @NonNull EditText customerWx, @NonNull LinearLayout customerWxExtraV, @NonNull RelativeLayout container, @NonNull ViewNormalHeaderBinding fragmentCustomerHead, @NonNull LinearLayout fragmentCustomerHintView) {
        this.rootView = rootView;
        this.customerAddress = customerAddress;
        this.customerAddressArrow = customerAddressArrow;
        this.customerAddressView = customerAddressView;
        this.customerBlacklistBtn = customerBlacklistBtn;
        this.customerBottomEmptyView = customerBottomEmptyView;
        this.customerBottomView = customerBottomView;
        this.customerCommitBtn = customerCommitBtn;
        this.customerCompany = customerCompany;
        this.customerDetailAddressEv = customerDetailAddressEv;
        this.customerDeviceTv = customerDeviceTv;
        this.customerEmail = customerEmail;
        this.customerEmailExtraV = customerEmailExtraV;
        this.customerHeadImg = customerHeadImg;
        this.customerLookImage = customerLookImage;
        this.customerLookView = customerLookView;
        this.customerMark = customerMark;
        this.customerName = customerName;
        this.customerNickname = customerNickname;
        this.customerPhone = customerPhone;
        this.customerPhoneAdd = customerPhoneAdd;
        this.customerPhoneExtraV = customerPhoneExtraV;
        this.customerQq = customerQq;
        this.customerQqExtraV = customerQqExtraV;
        this.customerScrollView = customerScrollView;
        this.customerSource = customerSource;
        this.customerWx = customerWx;
        this.customerWxExtraV = customerWxExtraV;
        this.container = container;
        this.fragmentCustomerHead = fragmentCustomerHead;
        this.fragmentCustomerHintView = fragmentCustomerHintView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds an unattached view and lets the three-argument overload do the work.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the form's root rather than the
        // parent and bind always receives the right view. Attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_customer, parent, false);
        // Attaching by hand means a true flag with a null parent fails at addView before bind
        // runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCustomerBinding bind(@NonNull View rootView) {
        int id;
        // Each step first sets id and then searches, so a break at any point leaves id on the
        // failing lookup. Lookup order decides which missing id gets reported when several are
        // absent.
        missingId: {
            id = R.id.customer_address;
            // findViewById searches this view and its descendants. Its generic result is cast to
            // the local's type, so a view with a matching id but a different class throws
            // ClassCastException rather than being reported as missing.
            TextView customerAddress = rootView.findViewById(id);
            if (customerAddress == null) {
                break missingId;
            }

            id = R.id.customer_address_arrow;
            ImageButton customerAddressArrow = rootView.findViewById(id);
            if (customerAddressArrow == null) {
                break missingId;
            }

            id = R.id.customer_address_view;
            LinearLayout customerAddressView = rootView.findViewById(id);
            if (customerAddressView == null) {
                break missingId;
            }

            id = R.id.customer_blacklist_btn;
            TextView customerBlacklistBtn = rootView.findViewById(id);
            if (customerBlacklistBtn == null) {
                break missingId;
            }

            id = R.id.customer_bottom_empty_view;
            View customerBottomEmptyView = rootView.findViewById(id);
            if (customerBottomEmptyView == null) {
                break missingId;
            }

            id = R.id.customer_bottom_view;
            LinearLayout customerBottomView = rootView.findViewById(id);
            if (customerBottomView == null) {
                break missingId;
            }

            id = R.id.customer_commit_btn;
            TextView customerCommitBtn = rootView.findViewById(id);
            if (customerCommitBtn == null) {
                break missingId;
            }

            id = R.id.customer_company;
            EditText customerCompany = rootView.findViewById(id);
            if (customerCompany == null) {
                break missingId;
            }

            id = R.id.customer_detail_address_ev;
            EditText customerDetailAddressEv = rootView.findViewById(id);
            if (customerDetailAddressEv == null) {
                break missingId;
            }

            id = R.id.customer_device_tv;
            TextView customerDeviceTv = rootView.findViewById(id);
            if (customerDeviceTv == null) {
                break missingId;
            }

            id = R.id.customer_email;
            EditText customerEmail = rootView.findViewById(id);
            if (customerEmail == null) {
                break missingId;
            }

            id = R.id.customer_email_extra_v;
            LinearLayout customerEmailExtraV = rootView.findViewById(id);
            if (customerEmailExtraV == null) {
                break missingId;
            }

            id = R.id.customer_headImg;
            // Must resolve to an XCRoundImageView, unlike the plain ImageView looked up just
            // below.
            XCRoundImageView customerHeadImg = rootView.findViewById(id);
            if (customerHeadImg == null) {
                break missingId;
            }

            id = R.id.customer_look_image;
            ImageView customerLookImage = rootView.findViewById(id);
            if (customerLookImage == null) {
                break missingId;
            }

            id = R.id.customer_look_view;
            FrameLayout customerLookView = rootView.findViewById(id);
            if (customerLookView == null) {
                break missingId;
            }

            id = R.id.customer_mark;
            EditText customerMark = rootView.findViewById(id);
            if (customerMark == null) {
                break missingId;
            }

            id = R.id.customer_name;
            EditText customerName = rootView.findViewById(id);
            if (customerName == null) {
                break missingId;
            }

            id = R.id.customer_nickname;
            EditText customerNickname = rootView.findViewById(id);
            if (customerNickname == null) {
                break missingId;
            }

            id = R.id.customer_phone;
            EditText customerPhone = rootView.findViewById(id);
            if (customerPhone == null) {
                break missingId;
            }

            id = R.id.customer_phone_add;
            ImageButton customerPhoneAdd = rootView.findViewById(id);
            if (customerPhoneAdd == null) {
                break missingId;
            }

            id = R.id.customer_phone_extra_v;
            LinearLayout customerPhoneExtraV = rootView.findViewById(id);
            if (customerPhoneExtraV == null) {
                break missingId;
            }

            id = R.id.customer_qq;
            EditText customerQq = rootView.findViewById(id);
            if (customerQq == null) {
                break missingId;
            }

            id = R.id.customer_qq_extra_v;
            LinearLayout customerQqExtraV = rootView.findViewById(id);
            if (customerQqExtraV == null) {
                break missingId;
            }

            id = R.id.customer_scrollView;
            NestedScrollView customerScrollView = rootView.findViewById(id);
            if (customerScrollView == null) {
                break missingId;
            }

            id = R.id.customer_source;
            TextView customerSource = rootView.findViewById(id);
            if (customerSource == null) {
                break missingId;
            }

            id = R.id.customer_wx;
            EditText customerWx = rootView.findViewById(id);
            if (customerWx == null) {
                break missingId;
            }

            id = R.id.customer_wx_extra_v;
            LinearLayout customerWxExtraV = rootView.findViewById(id);
            if (customerWxExtraV == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout, and it
            // happens only after all the form lookups above have succeeded.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.fragment_customer_head;
            View fragmentCustomerHead = rootView.findViewById(id);
            if (fragmentCustomerHead == null) {
                break missingId;
            }
            // Header internals are checked by ViewNormalHeaderBinding.bind.
            ViewNormalHeaderBinding binding_fragmentCustomerHead = ViewNormalHeaderBinding.bind(fragmentCustomerHead);

            // Looked up after the header binding is built, so a missing hint view is reported only
            // once the header has bound successfully.
            id = R.id.fragment_customer_hint_view;
            LinearLayout fragmentCustomerHintView = rootView.findViewById(id);
            if (fragmentCustomerHintView == null) {
                break missingId;
            }

            // The arguments follow the constructor's order exactly, and the root is cast again
            // here for rootView while container holds the same reference.
            return new FragmentCustomerBinding((RelativeLayout) rootView, customerAddress,
                    customerAddressArrow, customerAddressView, customerBlacklistBtn,
                    customerBottomEmptyView, customerBottomView, customerCommitBtn, customerCompany,
                    customerDetailAddressEv, customerDeviceTv, customerEmail, customerEmailExtraV,
                    customerHeadImg, customerLookImage, customerLookView, customerMark,
                    customerName, customerNickname, customerPhone, customerPhoneAdd,
                    customerPhoneExtraV, customerQq, customerQqExtraV, customerScrollView,
                    customerSource, customerWx, customerWxExtraV, container,
                    binding_fragmentCustomerHead, fragmentCustomerHintView);
        }
        // Only reached through a break. If customer_phone is absent, for instance, id still holds
        // R.id.customer_phone, and the message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException with the resource name in the message, so a crash log
        // names the missing view directly.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
