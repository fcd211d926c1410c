/*
 * Backs a RecyclerView of candidate customers, where each row shows an avatar, a nickname, a
 * select icon and an optional detail line. Tapping the select icon moves a single selection. The
 * selection is kept both as selectedPosition and as each Customer's selected flag, and bindData
 * reads the flag back through setSelectedState. Tapping the row itself only passes its customer to
 * the registered CustomerSelectListener. With a bindCustomer, the detail line shows a telephone or
 * wxAccount value both customers share; otherwise, with a search keyword, it shows the first field
 * containing the keyword, with the match coloured. The adapter keeps the list reference it is
 * given, so the caller must notify it after changing that list.
 */
package com.quanenia.zealfidolphin.pages.customerBind;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisadex.common.views.XCRoundImageView;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.http.model.Customer;

import app.image.util.ImageUtils;
import app.ui.click.SafeClickListener;
import app.util.AppUtils;
import e.i.text.EmojiSpanner;

import java.util.List;

import org.json.JSONArray;

public class CustomerBindAdapter extends RecyclerView.Adapter<CustomerBindAdapter.ViewHolder> {
    /**
     * Receives the customer of a tapped row; the select icon does not call it.
     */
    public interface CustomerSelectListener{
        public void onCustomerSelected(Customer customer);
    }
    private Context context;
    private List<Customer> customers;
    private CustomerSelectListener listener;
    /**
     * Set only through the three-argument constructor; when non-null it takes precedence over
     * searchKeyword in choosing each row's detail line.
     */
    private Customer bindCustomer;
    /**
     * Index into customers of the selected row, or -1 when none; kept in step with the Customer
     * selected flags.
     */
    private int selectedPosition = -1;
    /**
     * Read on each bind, so a new keyword shows only after the rows are rebound.
     */
    private String searchKeyword;

    public CustomerBindAdapter(Context context, List<Customer> customers) {
        this.context = context;
        this.customers = customers;
    }

    public CustomerBindAdapter(Context context, List<Customer> customers,Customer bindCustomer) {
        this.context = context;
        this.customers = customers;
        this.bindCustomer = bindCustomer;
    }

    private void clearSelection() {
        this.selectedPosition = -1;
    }

    /**
     * Selects the row at position, or clears it if it is already selected. For example, with row 2
     * selected, tapping row 5 unflags and redraws row 2, then flags row 5; tapping row 5 again
     * unflags it and sets the index back to -1.
     */
    private void toggleSelection(int position,View view) {
        if(selectedPosition != position){
            // The range check skips a stale index, such as one left after the list shrank, instead
            // of throwing.
            if(selectedPosition >=0 && selectedPosition < customers.size()) {
                customers.get(selectedPosition).setSelected(false);
                notifyItemChanged(selectedPosition);
            }
            selectedPosition = position;
            customers.get(selectedPosition).setSelected(true);
        }else{
            customers.get(position).setSelected(false);
            clearSelection();
        }
        // Redraws the tapped row in both branches so its icon matches the new flag.
        notifyItemChanged( position );
    }

    /**
     * The index and the customers' selected flags are cleared before every row is rebound.
     */
    public void resetSelection(){
        if(customers != null) {
            for(Customer customer : customers) {
                if(customer != null) customer.setSelected(false);
            }
        }
        clearSelection();
        notifyDataSetChanged();
    }

    /**
     * Returns null when nothing is selected or the stored index no longer falls inside the list.
     */
    public Customer getSelectedCustomer(){
        if(selectedPosition >= 0 && selectedPosition < customers.size()) {
            return customers.get(selectedPosition);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return customers != null ? customers.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            // The select icon's listener is set again on each bind and toggles the position passed
            // to this bind; any exception is only printed.
            holder.bindData(context,customers.get(position),bindCustomer,searchKeyword,listener);
            holder.getSelectImg(holder).setOnClickListener(v -> {
                toggleSelection(position,v);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_customer_bind, parent, false);
        return new ViewHolder(view);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView selectImg;
        private XCRoundImageView headImg;
        private TextView nameText;
        private TextView contentText;
        public static ImageView getSelectImg(ViewHolder viewHolder){
            return viewHolder.selectImg;
        }
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            selectImg = itemView.findViewById(R.id.view_customer_bind_select_img);
            headImg = itemView.findViewById(R.id.view_customer_bind_headImg);
            nameText = itemView.findViewById(R.id.view_customer_bind_name_tv);
            contentText = itemView.findViewById(R.id.view_customer_bind_content_tv);
        }

        /**
         * Parses jsonArrayStr as a JSON array and returns its first element that contains
         * keywords, ignoring case; for example "bc" in ["xy","ABCD","bc"] returns "ABCD". Empty
         * input, a parse failure, or a non-string element reached before a match all yield null,
         * the last through the caught cast exception.
         */
        private String findContainingValue(String keywords,String jsonArrayStr){
            try {
                if(TextUtils.isEmpty(keywords) || TextUtils.isEmpty(jsonArrayStr)){
                    return null;
                }
                JSONArray jsonArray = new JSONArray(jsonArrayStr);
                for(int i=0;i<jsonArray.length();i++){
                    String value = (String)jsonArray.get(i);
                    if(!TextUtils.isEmpty(value)&&value.toLowerCase().contains(keywords.toLowerCase())){
                        return value;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Returns the first element of otherJsonArrStr, in its own casing, that equals some
         * element of nativeJsonArrStr once both are lower-cased. The outer loop runs over the
         * other array, so its order decides which shared value wins. Empty input, malformed JSON
         * or a non-string element yields null.
         */
        private String findCommonValue(String nativeJsonArrStr,String otherJsonArrStr){
            try {
                if(TextUtils.isEmpty(nativeJsonArrStr) || TextUtils.isEmpty(otherJsonArrStr)){
                    return null;
                }
                JSONArray nativeJsonArr = new JSONArray(nativeJsonArrStr);
                JSONArray otherJsonArr = new JSONArray(otherJsonArrStr);
                for(int j=0;j<otherJsonArr.length();j++){
                    if(otherJsonArr.get(j)==null){
                        continue;
                    }
                    for(int i=0;i<nativeJsonArr.length();i++){
                        if(nativeJsonArr.get(i)==null){
                            continue;
                        }
                        if(((String)otherJsonArr.get(j)).toLowerCase().equals(((String)nativeJsonArr.get(i)).toLowerCase())){
                            return (String)otherJsonArr.get(j);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("SetTextI18n")
        public void bindData(Context mContext, final Customer customer, Customer bindCustomer,String searchKeyword, final CustomerSelectListener listener){
            if(mContext == null || customer == null){
                return;
            }
            try {
                setSelectedState(customer.isSelected());
                ImageUtils.loadImageWithPlaceholder(mContext,null,customer.getAvatar(),headImg, AppUtils.getDefaultHeadImage(customer.getPlatformType()));
                nameText.setText(customer.getNickName());
                // The row click goes to the listener with this row's customer, through a
                // SafeClickListener given 1000L; with a null listener the click does nothing.
                itemView.setOnClickListener(new SafeClickListener(1000L) {
                    @Override
                    public void onSafeClick(View v) {
                        if(listener!= null) listener.onCustomerSelected(customer);
                    }
                });

                // Telephone numbers are compared before wxAccount, and only the first shared value
                // is shown, after its label; with none the line is hidden.
                if(bindCustomer != null) {
                    String bindContent = null;
                    String value = findCommonValue(bindCustomer.getTelNo(), customer.getTelNo());
                    if (!TextUtils.isEmpty(value)) {
                        bindContent = mContext.getResources().getString(R.string.bind_tel_text)+value;
                        contentText.setText(bindContent);
                        contentText.setVisibility(View.VISIBLE);
                    }else{
                        value = findCommonValue(bindCustomer.getWxAccount(), customer.getWxAccount());
                        if (!TextUtils.isEmpty(value)) {
                            bindContent = mContext.getResources().getString(R.string.bind_wx_text)+value;
                            contentText.setText(bindContent);
                            contentText.setVisibility(View.VISIBLE);
                        }else {
                            contentText.setVisibility(View.GONE);
                        }
                    }
                }else if(!TextUtils.isEmpty(searchKeyword)){
                    // Fields are searched as JSON array strings; the nickname and real name are
                    // plain text, so each is wrapped as a one-element array first.
                    int resId = 0;
                    // Fields are tried in a fixed order: telephone, wxAccount, nickname, real
                    // name, then qqAccount. The first hit decides both the shown value and its
                    // label; resId stays 0 only when nothing matched, and then it is not read.
                    String findValue = findContainingValue(searchKeyword, customer.getTelNo());
                    if(!TextUtils.isEmpty(findValue)){
                        resId = R.string.bind_tel_text;
                    }else {
                        findValue = findContainingValue(searchKeyword, customer.getWxAccount());
                        if(!TextUtils.isEmpty(findValue)){
                            resId = R.string.bind_wx_text;
                        }else {
                            findValue = findContainingValue(searchKeyword, new JSONArray().put(customer.getNickName()).toString());
                            if(!TextUtils.isEmpty(findValue)){
                                resId = R.string.bind_nickname_text;
                            }else {
                                findValue = findContainingValue(searchKeyword, new JSONArray().put(customer.getRealName()).toString());
                                if(!TextUtils.isEmpty(findValue)){
                                    resId = R.string.bind_realname_text;
                                }else {
                                    findValue = findContainingValue(searchKeyword, customer.getQqAccount());
                                    if(!TextUtils.isEmpty(findValue)){
                                        resId = R.string.bind_qq_text;
                                    }
                                }
                            }
                        }
                    }
                    if(!TextUtils.isEmpty(findValue)){
                        String resultText = mContext.getResources().getString(resId);
                        String bindResultText = resultText+findValue;
                        SpannableString bindResultSpan = EmojiSpanner.toSpannable(mContext,bindResultText, contentText.getTextSize());
                        // The keyword is located again in the value to place the colour. If it
                        // starts past index 8, the value is cut to "..." plus the 8 characters
                        // before the match: a match at index 10 keeps substring(2), and the match
                        // then sits at 3 + 8 = 11.
                        int startIndex = findValue.toLowerCase().indexOf(searchKeyword.toLowerCase());
                        if(startIndex > 8){
                            findValue = "..."+findValue.substring(startIndex-8);
                            bindResultText = resultText+findValue;
                            bindResultSpan = EmojiSpanner.toSpannable(mContext,bindResultText, contentText.getTextSize());
                            startIndex = findValue.toLowerCase().indexOf(searchKeyword.toLowerCase());
                        }
                        // The span offsets add the label length because the label comes before the
                        // value in the shown text; the span covers exactly the keyword's length.
                        bindResultSpan.setSpan(new ForegroundColorSpan(AppUtils.getColorById(mContext, R.color._5693FF)), resultText.length()+startIndex, resultText.length()+startIndex + searchKeyword.toLowerCase().length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        contentText.setText(bindResultSpan);
                        contentText.setVisibility(View.VISIBLE);
                    }else{
                        contentText.setVisibility(View.GONE);
                    }
                }else{
                    contentText.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Only changes the icon image, not the Customer flag.
         */
        public void setSelectedState(boolean isSelected) {
            selectImg.setImageResource(isSelected ? R.drawable.icon_selected : R.drawable.icon_no_select);
        }
    }

    public void setOnCustomerSelectListener(CustomerSelectListener listener){
        this.listener = listener;
    }

    /**
     * Takes effect on the next rebind; this setter does not notify the adapter.
     */
    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }
}
