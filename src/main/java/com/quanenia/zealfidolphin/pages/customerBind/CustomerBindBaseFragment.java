/*
 * Gives the customer-bind screen empty handlers for most contract callbacks, returns to the
 * previous screen once a bind succeeds, and provides mergeCustomer, which folds one customer's
 * data into another. mergeCustomer writes only into its second argument. It copies the list id and
 * avatar, lets the local profile fields win when the local modTime is not older, and unions the
 * contact and text fields through the private helpers. Contact fields are JSON array strings
 * merged by mergeJsonArray, while company name and remarks are plain strings split on a separator
 * by mergeDelimited.
 */
package com.quanenia.zealfidolphin.pages.customerBind;

import android.text.TextUtils;

import com.quanenia.zealfidolphin.base.BaseFragmentForApp;
import com.quanenia.zealfidolphin.http.model.Customer;
import com.quanenia.zealfidolphin.http.model.PageQueryBean;

import app.customer.bind.CustomerBindContract;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public class CustomerBindBaseFragment extends BaseFragmentForApp implements CustomerBindContract.View2 {

    /**
     * Keeps the native order and appends each element of other that equals no native element, so
     * ["a","b"] and ["b","c"] give ["a","b","c"]. If one side is empty, the other is returned.
     * With isSingle, one element survives: the native first one if there is any, else the other's
     * first. Malformed JSON leaves the native string through the catch.
     */
    private String mergeJsonArray(String nativeJsonArrStr, String otherJsonArrStr, boolean isSingle) {
        String result = nativeJsonArrStr;
        if(TextUtils.isEmpty(nativeJsonArrStr)){
            if(isSingle) {
                result = firstJsonItem(otherJsonArrStr);
            }else {
                result = otherJsonArrStr;
            }
        }else{
            if(!TextUtils.isEmpty(otherJsonArrStr)) {
                try {
                    JSONArray result_jar = new JSONArray(nativeJsonArrStr);
                    if(isSingle){
                        if(result_jar.length()>0){
                            result = new JSONArray().put(result_jar.get(0)).toString();
                        }else {
                            result = firstJsonItem(otherJsonArrStr);
                        }
                    }else {
                        // Duplicates are checked against this separate copy, which never grows, so
                        // an element repeated within other is appended each time it occurs; equals
                        // compares exactly, with case.
                        JSONArray native_jar = new JSONArray(nativeJsonArrStr);
                        JSONArray other_jar = new JSONArray(otherJsonArrStr);
                        for (int i = 0; i < other_jar.length(); i++) {
                            if (other_jar.get(i) != null) {
                                boolean isNew = true;
                                for (int j = 0; j < native_jar.length(); j++) {
                                    if (native_jar.get(j) != null && other_jar.get(i).equals(native_jar.get(j))) {
                                        isNew = false;
                                        break;
                                    }
                                }
                                if (isNew) {
                                    result_jar.put(other_jar.get(i));
                                }
                            }
                        }
                        result = result_jar.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                if(isSingle) {
                    result = firstJsonItem(nativeJsonArrStr);
                }else {
                    result = nativeJsonArrStr;
                }
            }
        }
        return result;
    }

    /**
     * Appends each token of other that matches no native token, so "A；B" and "B；C" give "A；B；C".
     * An empty separator just concatenates the two strings, and an empty side returns the other.
     */
    private String mergeDelimited(String nativeDelimitedStr, String otherDelimitedStr, String separator) {
        String result = nativeDelimitedStr;
        if(TextUtils.isEmpty(nativeDelimitedStr)){
            result = otherDelimitedStr;
        }else{
            if(!TextUtils.isEmpty(otherDelimitedStr)) {
                try {
                    if(TextUtils.isEmpty(separator)) {
                        result = nativeDelimitedStr+otherDelimitedStr;
                    }else {
                        StringBuilder resultBuilder = new StringBuilder(nativeDelimitedStr);
                        // String.split takes the separator as a regular expression.
                        String[] nativeStrArr = nativeDelimitedStr.split(separator);
                        String[] otherStrArr = otherDelimitedStr.split(separator);
                        for (String s : otherStrArr) {
                            if (s != null) {
                                boolean isNew = true;
                                for (String s1 : nativeStrArr) {
                                    if (s.equals(s1)) {
                                        isNew = false;
                                        break;
                                    }
                                }
                                if (isNew) {
                                    resultBuilder.append(separator);
                                    resultBuilder.append(s);
                                }
                            }
                        }
                        result = resultBuilder.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else{
                result = nativeDelimitedStr;
            }
        }
        return result;
    }

    /**
     * Wraps the first element of jsonStr in a new one-element array; returns null when jsonStr is
     * not a JSON array or is empty, since get(0) then throws.
     */
    private String firstJsonItem(String jsonStr){
        String result = null;
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            JSONArray newJsonArray = new JSONArray();
            newJsonArray.put(jsonArray.get(0));
            return newJsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The US-locale pattern matches the text Date.toString produces, which is how mergeCustomer
     * writes modTime. A positive result means a is later.
     */
    private static int compareModTime(String a, String b) {
        SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
        try {
            return format.parse(a).compareTo(format.parse(b));
        } catch (ParseException e) {
            return a.compareTo(b);
        }
    }

    @Override
    public void showDaysCustomerPage(PageQueryBean bean, long pageNo, boolean reload){

    }

    @Override
    public void showProgress(boolean isLoading) {

    }

    @Override
    public void showQueryError() {

    }

    @Override
    public void showCustomerList(List<Customer> customerList, String keywords) {

    }

    @Override
    public void onBindSuccess() {
        // Returns to the previous screen once a bind succeeds.
        pop();
    }

    @Override
    public void onBindRepeatSuccess() {

    }

    //本地客户不旧于另一客户时用其资料覆盖,联系方式、公司与备注则合并
    public void mergeCustomer(Customer nativeCustomer, Customer otherCustomer){
        // Both customers must be non-null, and only otherCustomer is changed. listId, and the
        // avatar when non-empty, come from the native customer whatever the modTimes.
        if(nativeCustomer == null || otherCustomer==null){
            return;
        }
        try {
            otherCustomer.setListId(nativeCustomer.getListId());
            if(!TextUtils.isEmpty(nativeCustomer.getAvatar())) {
                otherCustomer.setAvatar(nativeCustomer.getAvatar());
            }
            // A missing modTime counts as the current Date string. Values in Date string form are
            // compared as dates; others fall back to String.compareTo, as text.
            String nativeDateStr = nativeCustomer.getModTime();
            if(TextUtils.isEmpty(nativeDateStr)){
                nativeDateStr = new Date().toString();
            }
            String otherDateStr = otherCustomer.getModTime();
            if(TextUtils.isEmpty(otherDateStr)){
                otherDateStr = new Date().toString();
            }
            // Ties go to the native customer. A field is copied only when its native value is
            // non-empty. A non-empty platformType also copies platform, and a non-empty
            // provinceName also copies the province id and every city and county id and name,
            // whatever their values.
            if(compareModTime(nativeDateStr, otherDateStr)>=0){
                if(!TextUtils.isEmpty(nativeCustomer.getPlatformType())){
                    otherCustomer.setPlatformType(nativeCustomer.getPlatformType());
                    otherCustomer.setPlatform(nativeCustomer.getPlatform());
                }
                if (!TextUtils.isEmpty(nativeCustomer.getNickName())) {
                    otherCustomer.setNickName(nativeCustomer.getNickName());
                }
                if (!TextUtils.isEmpty(nativeCustomer.getRealName())) {
                    otherCustomer.setRealName(nativeCustomer.getRealName());
                }
                if (!TextUtils.isEmpty(nativeCustomer.getProvinceName())) {
                    otherCustomer.setProvinceId(nativeCustomer.getProvinceId());
                    otherCustomer.setProvinceName(nativeCustomer.getProvinceName());
                    otherCustomer.setCityId(nativeCustomer.getCityId());
                    otherCustomer.setCityName(nativeCustomer.getCityName());
                    otherCustomer.setCountyId(nativeCustomer.getCountyId());
                    otherCustomer.setCountyName(nativeCustomer.getCountyName());
                }
                if (!TextUtils.isEmpty(nativeCustomer.getSystem())) {
                    otherCustomer.setSystem(nativeCustomer.getSystem());
                }
                if (!TextUtils.isEmpty(nativeCustomer.getSpace3())) {
                    otherCustomer.setSpace3(nativeCustomer.getSpace3());
                }
            }
            // Contact fields are merged whatever the modTime outcome, with native entries first.
            String result = mergeJsonArray(nativeCustomer.getTelNo(), otherCustomer.getTelNo(), false);
            otherCustomer.setTelNo(result);
            result = mergeJsonArray(nativeCustomer.getWxAccount(), otherCustomer.getWxAccount(), false);
            otherCustomer.setWxAccount(result);
            result = mergeJsonArray(nativeCustomer.getQqAccount(), otherCustomer.getQqAccount(), false);
            otherCustomer.setQqAccount(result);
            result = mergeJsonArray(nativeCustomer.getMail(), otherCustomer.getMail(), false);
            otherCustomer.setMail(result);

            // Company name and remarks are joined on the fullwidth semicolon, native tokens first.
            result = mergeDelimited(nativeCustomer.getCompanyName(), otherCustomer.getCompanyName(), "；");
            otherCustomer.setCompanyName(result);
            result = mergeDelimited(nativeCustomer.getRemarks(), otherCustomer.getRemarks(), "；");
            otherCustomer.setRemarks(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set after the try, so the merged customer gets the current time even when a step above
        // threw.
        otherCustomer.setModTime(new Date().toString());
    }
}
