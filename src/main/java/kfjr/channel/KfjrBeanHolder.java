/*
 * Wraps one KfjrBean that is set at construction and only read afterwards, since the class has no
 * setter.
 */
package kfjr.channel;

import com.quanenia.zealfidolphin.http.model.KfjrBean;

public class KfjrBeanHolder {
    private KfjrBean bean;

    public KfjrBeanHolder(KfjrBean bean) {
        this.bean = bean;
    }

    public KfjrBean getBean() {
        return bean;
    }
}
